/*
 * Logs at error level only when BuildConfig.DEBUG is true; otherwise the call does nothing.
 */
package zero.android.whrailwaydemo.utils;

import android.util.Log;

import zero.android.whrailwaydemo.BuildConfig;

/**
 * 日志工具，只在调试版输出
 */
public class LogUtil {

	public static void e(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.e(tag, msg);
		}
	}
}
