package zero.android.whrailwaydemo.net;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import zero.android.whrailwaydemo.OnDownloadListener;

/**
 * HTTP工具：提交JSON请求，下载文件
 */
public class HttpZeroOneUtils {

	/**
	 * POSTs the JSON body as UTF-8 and returns the response; the caller runs it off the main thread.
	 */
	public static HttpResponse execute(String url, String body) throws IOException {
		HttpPost post = new HttpPost(url);
		StringEntity entity = new StringEntity(body, "UTF-8");
		entity.setContentType("application/json; charset=UTF-8");
		post.setEntity(entity);
		return new DefaultHttpClient().execute(post);
	}

	/**
	 * Saves the file behind url into dir under the url's last name, on its own thread, and reports
	 * on the main thread.
	 */
	public static void download(final String url, final File dir, final OnDownloadListener listener) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
				boolean ok = false;
				try {
					HttpResponse response = new DefaultHttpClient().execute(new HttpGet(url));
					if (response.getStatusLine().getStatusCode() == 200) {
						OutputStream out = new FileOutputStream(file);
						try {
							response.getEntity().writeTo(out);
						} finally {
							out.close();
						}
						ok = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				final File result = ok ? file : null;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (result != null) {
							listener.onSuccess(result);
						} else {
							listener.onFail();
						}
					}
				});
			}
		}).start();
	}
}
