/*
 * Robolectric tests of the screens opened from the account tab, run against the RailwayServer that
 * Harness starts; the names, totals and dates asserted come from that server. Each test logs in
 * through Harness, taps one control, waits for the screen to fill, then pages with the footer.
 * Counts come from Harness.rows, which leaves out the list's header and footer, so loadMore(list,
 * 3) means one more data row.
 */
package zero.android.whrailwaydemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zero.android.whrailwaydemo.Harness.drag;
import static zero.android.whrailwaydemo.Harness.loadMore;
import static zero.android.whrailwaydemo.Harness.rows;
import static zero.android.whrailwaydemo.Harness.text;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zero.android.whrailwaydemo.activity.AnnuityConsumeDetailActivity;
import zero.android.whrailwaydemo.activity.AnnuityInfoActivity;
import zero.android.whrailwaydemo.activity.MainActivity;
import zero.android.whrailwaydemo.activity.MedicalInfoActivity;
import zero.android.whrailwaydemo.activity.SiPaymentActivity;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Test
    public void medicalInsuranceShowsSummaryAndPagedDetail() throws Exception {
        MedicalInfoActivity screen = Harness.fromAccountTab(R.id.iv_medical_insurance, MedicalInfoActivity.class);
        ListView list = screen.findViewById(R.id.lv_meaccountinfo_list);
        // waitFor runs the main looper in 200 ms steps until both the summary and a first page of
        // 2 rows are in, failing after 20 s.
        Harness.waitFor(() -> "张三".equals(text(screen, R.id.tv_emp_name)) && rows(list) == 2);
        assertEquals(Harness.SINO, text(screen, R.id.tv_si_no));
        assertEquals("1052.07", text(screen, R.id.tv_gross_deposit));
        // Position 0 of the list's adapter is XListView's header, so position 1 is the first data
        // row.
        assertEquals("201509", text(list.getAdapter().getView(1, null, list), R.id.tv_bussiness_date));
        loadMore(list, 3);
    }

    @Test
    public void consumptionDetailLoadsMore() throws Exception {
        AnnuityConsumeDetailActivity screen =
                Harness.fromAccountTab(R.id.iv_medical_consumption, AnnuityConsumeDetailActivity.class);
        ListView list = screen.findViewById(R.id.lv_annuityconsumedetail_list);
        Harness.waitFor(() -> rows(list) == 5);
        assertEquals("武汉铁路医院", text(list.getAdapter().getView(1, null, list), R.id.tv_medic_name));
        loadMore(list, 6);
    }

    @Test
    public void annuityShowsSummaryAndPayouts() throws Exception {
        AnnuityInfoActivity screen = Harness.fromAccountTab(R.id.iv_enterprise_annuity, AnnuityInfoActivity.class);
        ListView list = screen.findViewById(R.id.lv_annuityinfo_list);
        Harness.waitFor(() -> "张三".equals(text(screen, R.id.tv_emp_name)) && rows(list) == 5);
        assertEquals("1052.07", text(screen, R.id.tv_gross_deposit));
        assertEquals("职工医疗", text(list.getAdapter().getView(1, null, list), R.id.tv_duifu_paytype));
        loadMore(list, 6);
    }

    @Test
    public void paymentsLoadUntilNoMoreAndBackReturnsToMain() throws Exception {
        SiPaymentActivity screen = Harness.fromAccountTab(R.id.iv_endowment_insurance, SiPaymentActivity.class);
        ListView list = screen.findViewById(R.id.lv_sipayment_list);
        Harness.waitFor(() -> rows(list) == 5);
        assertEquals("201208", text(list.getAdapter().getView(1, null, list), R.id.tv_yearmonthspays));
        loadMore(list, 6);
        View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
        footer.performClick();
        // By stopLoadMore's rule, the normal hint here means this tap returned rows, and the
        // no-more hint below means the next returned none.
        Harness.waitFor(() -> "查看更多".equals(text(footer, R.id.xlistview_footer_hint_textview)));
        footer.performClick();
        Harness.waitFor(() -> "没有更多了".equals(text(footer, R.id.xlistview_footer_hint_textview)));

        // MainActivity finishes in onCreate when its intent carries no login, so the one started
        // here finishes at once.
        screen.findViewById(R.id.activity_back_icon).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(Harness.open(screen, MainActivity.class).isFinishing());
    }

    @Test
    public void pullDownRefreshesAndPullUpAtTheEndLoadsMore() throws Exception {
        MedicalInfoActivity screen = Harness.fromAccountTab(R.id.iv_medical_insurance, MedicalInfoActivity.class);
        ListView list = screen.findViewById(R.id.lv_meaccountinfo_list);
        Harness.waitFor(() -> rows(list) == 2);
        View header = list.getAdapter().getView(0, null, list);
        View content = header.findViewById(R.id.xlistview_header_content);
        // Each of the two moves is 195 px down and adds 108; the 216 px header must exceed its
        // layout height for the release to start a refresh.
        drag(list, 10, 400);
        assertEquals("正在加载…", text(header, R.id.xlistview_header_hint_textview));
        assertTrue(content.getLayoutParams().height > 0);
        // A normal hint together with a zero height is what stopRefresh leaves.
        Harness.waitFor(() -> "下拉刷新".equals(text(header, R.id.xlistview_header_hint_textview)));
        assertEquals(0, content.getLayoutParams().height);

        // Pulling up 390 px at the end exceeds PULL_LOAD_MORE_DELTA, while the collapsed header
        // ignores upward moves.
        drag(list, 400, 10);
        Harness.waitFor(() -> rows(list) == 3);
    }

    @Test
    public void pagesLostOfflineAreAskedForAgain() throws Exception {
        // The two numbers are the requests each screen sends on opening and its first page's rows.
        // A screen sending 2 expects 2 网络异常 toasts, then 4 after a pull down and a pull up, then 5
        // rows once the server is back.
        Harness.lostPagesAreAskedForAgain(Harness.fromAccountTab(R.id.iv_medical_consumption,
                AnnuityConsumeDetailActivity.class, true).findViewById(R.id.lv_annuityconsumedetail_list), 1, 5);
        Harness.lostPagesAreAskedForAgain(Harness.fromAccountTab(R.id.iv_enterprise_annuity,
                AnnuityInfoActivity.class, true).findViewById(R.id.lv_annuityinfo_list), 2, 5);
        Harness.lostPagesAreAskedForAgain(Harness.fromAccountTab(R.id.iv_medical_insurance,
                MedicalInfoActivity.class, true).findViewById(R.id.lv_meaccountinfo_list), 2, 2);
        Harness.lostPagesAreAskedForAgain(Harness.fromAccountTab(R.id.iv_endowment_insurance,
                SiPaymentActivity.class, true).findViewById(R.id.lv_sipayment_list), 1, 5);
    }
}
