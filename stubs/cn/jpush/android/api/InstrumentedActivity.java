/* Stand-in for the push SDK's InstrumentedActivity (not served by any registry here): a plain
 * Activity, with no push statistics. */
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
