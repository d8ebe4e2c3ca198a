/*
 * Checks MainActivity's tabs and failure paths. The account grid is built from the logged-in
 * user's data, and the radio group shows one tab's views while hiding the others. When the server
 * cannot be reached, the main screen and the city list each show a network-error toast. The
 * activity closes itself when started without a login.
 */
package zero.android.whrailwaydemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zero.android.whrailwaydemo.Harness.text;

import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import zero.android.whrailwaydemo.activity.CityListActivity;
import zero.android.whrailwaydemo.activity.LoginActivity;
import zero.android.whrailwaydemo.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void accountTabShowsTheUsersAccountsAndTabsSwitch() throws Exception {
        MainActivity main = Harness.main();
        GridView grid = main.findViewById(R.id.gv_account);
        // The adapter is expected to appear only after the account data is answered, so the grid
        // is polled rather than read at once.
        Harness.waitFor(() -> grid.getAdapter() != null);
        ListAdapter rows = grid.getAdapter();
        // Four rows. Rows 0 and 3 hold the card number, the last with an NJ prefix, and rows 1 and
        // 2 show other values from the user's data.
        assertEquals(4, rows.getCount());
        assertEquals("医保账号", text(rows.getView(0, null, grid), R.id.tv_items));
        assertEquals(Harness.SINO, text(rows.getView(0, null, grid), R.id.tv_personinfo));
        assertEquals("1052.07", text(rows.getView(1, null, grid), R.id.tv_personinfo));
        assertEquals("10086", text(rows.getView(2, null, grid), R.id.tv_personinfo));
        assertEquals("企业年金账号", text(rows.getView(3, null, grid), R.id.tv_items));
        assertEquals("NJ4201000001", text(rows.getView(3, null, grid), R.id.tv_personinfo));

        RadioGroup tabs = main.findViewById(R.id.main_rg);
        tabs.check(R.id.main_rb_news);
        // Tab changes take effect through the main looper, so it is idled before each visibility
        // check.
        ShadowLooper.idleMainLooper();
        assertTrue(main.findViewById(R.id.news_sv).isShown());
        assertFalse(grid.isShown());
        tabs.check(R.id.main_rb_person);
        ShadowLooper.idleMainLooper();
        assertEquals("张三", text(main, R.id.tv_emp_name));
        assertFalse(main.findViewById(R.id.news_sv).isShown());
        tabs.check(R.id.main_rb_account);
        ShadowLooper.idleMainLooper();
        assertTrue(grid.isShown());
        assertFalse(main.findViewById(R.id.tv_emp_name).isShown());
    }

    @Test
    public void lostRepliesToastANetworkError() throws Exception {
        LoginActivity login = Harness.login(Harness.SINO, Harness.PASSWORD);
        Harness.waitFor(() -> login.isFinishing());
        // The login is finished first, so only the main screen's and the city list's requests meet
        // the offline network. Each is expected to add exactly one toast, hence the counts 1 and
        // then 2.
        Harness.offline();
        Harness.open(login, MainActivity.class);
        Harness.waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        Robolectric.buildActivity(CityListActivity.class).setup();
        Harness.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startedWithoutALoginItFinishes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The intent carries no login extra, so the activity must finish at once.
        assertTrue(main.isFinishing());
    }
}
