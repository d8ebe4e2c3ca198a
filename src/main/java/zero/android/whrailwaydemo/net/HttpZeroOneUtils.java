/*
 * Blocking HTTP helpers built on HttpURLConnection. execute sends a JSON body and wraps the status
 * and reason in an Apache HttpResponse. Only on RESPONSE_SUCCESS does it also attach the open
 * response stream, so the caller reads the body from the entity. download starts one thread per
 * call that copies a url into a file and reports once through a Handler on the main looper.
 */
package zero.android.whrailwaydemo.net;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.message.BasicHttpResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import zero.android.whrailwaydemo.OnDownloadListener;
import zero.android.whrailwaydemo.constant.NetworkConstants;

/**
 * HTTP工具：提交JSON请求，下载文件
 */
public class HttpZeroOneUtils {

	/**
	 * POSTs the JSON body as UTF-8 through the platform's HttpURLConnection (HTTPS checked against
	 * the trusted certificates) and returns the response; the caller runs it off the main thread.
	 */
	public static HttpResponse execute(String url, String body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Asking for output makes HttpURLConnection send a POST.
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
		// Opening the output stream connects, so the header must already be set.
		OutputStream out = connection.getOutputStream();
		try {
			out.write(body.getBytes("UTF-8"));
		} finally {
			out.close();
		}
		int status = connection.getResponseCode();
		HttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, status, connection.getResponseMessage());
		// For any other status the response has no entity, so callers check the status before
		// reading the body.
		if (status == NetworkConstants.RESPONSE_SUCCESS) {
			// A length of -1 from an unknown Content-Length is treated as unknown by
			// InputStreamEntity.
			InputStreamEntity entity = new InputStreamEntity(connection.getInputStream(), connection.getContentLength());
			entity.setContentType(connection.getContentType());
			response.setEntity(entity);
		}
		return response;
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
				// The file takes the text after the url's last '/': a url ending in /files/app.apk
				// saves dir/app.apk.
				File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
				boolean ok = false;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					// Any other status writes no file and ends in onFail.
					if (connection.getResponseCode() == NetworkConstants.RESPONSE_SUCCESS) {
						InputStream in = connection.getInputStream();
						OutputStream out = new FileOutputStream(file);
						try {
							byte[] buffer = new byte[8192];
							for (int n; (n = in.read(buffer)) != -1; ) {
								out.write(buffer, 0, n);
							}
						} finally {
							out.close();
							in.close();
						}
						ok = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				final File result = ok ? file : null;
				// Exactly one of onSuccess and onFail runs, and it runs on the main thread.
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
