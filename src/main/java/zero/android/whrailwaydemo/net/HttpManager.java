/*
 * Posts a request body to a URL on a new thread and reports the outcome to a Handler as an empty
 * message. sendRequest stores the URL and body, then starts the thread. The runnable executes the
 * request, reads the reply text, and calls parseResponseCode to fill returnCode, returnMsg and
 * data before it sends the message, so a receiver can read those fields once the message arrives.
 * returnStr, returnCode and returnMsg are static, so every instance shares them.
 */
package zero.android.whrailwaydemo.net;

import android.os.Handler;

import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import zero.android.whrailwaydemo.constant.NetworkConstants;
import zero.android.whrailwaydemo.utils.LogUtil;

public class HttpManager {
	public static final String TAG = "HttpManager";
	public static String returnStr;
	private Handler mHandler;
	public String tag;
	private String url;
	private String sendMsg;
	public String data;
	public static String returnCode;
	public static String returnMsg;

	public HttpManager(Handler mHandler) {
		this.mHandler = mHandler;
	}

	public void parseResponseCode(String returnStr){
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(returnStr);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		returnCode = jsonObject.optString("retcode");
		returnMsg = jsonObject.optString("retmsg");
		data = jsonObject.optString("data");
	}

	private Runnable httpRunnable = new Runnable() {

		@Override
		public void run() {
			HttpResponse response = null;
			try {
				response = HttpZeroOneUtils.execute(url, sendMsg);

				if (response.getStatusLine().getStatusCode() == NetworkConstants.RESPONSE_SUCCESS) {// 应用层协议正确返回
					returnStr = EntityUtils.toString(response.getEntity());
					parseResponseCode(returnStr);

					// -1 stays when retcode is not numeric: an empty retcode, for example, makes
					// parseInt throw, and -1 is then sent as the message what.
					int code = -1;
					try{
						code = Integer.parseInt(returnCode);
					}catch (NumberFormatException e){
						e.printStackTrace();
					}

					// retcode 0 is reported as message 2, any other retcode is passed through
					if(code == 0){
						mHandler.sendEmptyMessage(NetworkConstants.MSG_TRANSACTION_SUCCESS);
					}else{
						mHandler.sendEmptyMessage(code);
					}

				} else {
					throw new HttpException("response code not 200");// 发生异常:httpcode不是200
				}

			} catch (Exception e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(NetworkConstants.MSG_NETWORK_ERROR);
			}
		}
	};

	public void sendRequest(String url, String msg) {

		LogUtil.e("", "发送url:" + url);
		LogUtil.e("", "发送data长度:" + (msg == null ? 0 : msg.length()));
		// The runnable reads url and sendMsg only when its thread runs, so both must be set before
		// start is called.
		this.url = url;
		this.sendMsg = msg;
		new Thread(httpRunnable).start();

	}
}
