/*
 * Starts the given activity class from another activity, optionally with one string extra; the
 * calling activity is not finished, so it stays below.
 */
package zero.android.whrailwaydemo.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 界面跳转工具
 */
public class ActivityUtil {

	public static void gotoNewActivity(Activity activity, Class<?> cls) {
		activity.startActivity(new Intent(activity, cls));
	}

	public static void gotoNewActivity(Activity activity, Class<?> cls, String key, String value) {
		Intent intent = new Intent(activity, cls);
		intent.putExtra(key, value);
		activity.startActivity(intent);
	}
}
