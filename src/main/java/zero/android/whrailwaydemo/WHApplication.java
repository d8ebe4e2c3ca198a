/*
 * Application subclass whose onCreate does nothing beyond calling the superclass.
 */
package zero.android.whrailwaydemo;

import android.app.Application;

public class WHApplication extends Application {
	private static final String TAG = "JPush";

	@Override
	public void onCreate() {
		super.onCreate();
	}

}
