/*
 * Exercises the news tab. The national and province lists show five rows per page and load their
 * pictures. On 查看更多 they merge the next page by id, they ask again for pages lost while offline,
 * and a tapped row opens its detail page in a WebView. The helpers below switch tabs, tap rows and
 * press the last list item. They also reach into NewsAdapter by reflection to read the merged
 * list, which the ListView only exposes through a HeaderViewListAdapter.
 */
package zero.android.whrailwaydemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zero.android.whrailwaydemo.Harness.rows;
import static zero.android.whrailwaydemo.Harness.text;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zero.android.whrailwaydemo.activity.MainActivity;
import zero.android.whrailwaydemo.activity.NewsDetailActivity;
import zero.android.whrailwaydemo.adapter.NewsAdapter;
import zero.android.whrailwaydemo.bean.PolicyNewsListBean;
import zero.android.whrailwaydemo.constant.NetworkConstants;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void newsListsShowPicturesMergePagesAndSwitch() throws Exception {
        MainActivity main = newsTab();
        ListView national = main.findViewById(R.id.lv_news_national_list);
        // The first page is waited for until the list holds five rows.
        Harness.waitFor(() -> rows(national) == 5);
        ImageView top = main.findViewById(R.id.iv_news_national_top);
        // Position 1 serves as the sample row. The top picture and this row's thumbnail both load
        // on background threads, so the check polls until each holds a bitmap.
        View row = national.getAdapter().getView(1, null, national);
        Harness.waitFor(() -> top.getDrawable() instanceof BitmapDrawable
                && ((ImageView) row.findViewById(R.id.item_news_title_iv)).getDrawable() instanceof BitmapDrawable);
        assertEquals("国家医保目录调整通知", text(row, R.id.item_news_title_tv));

        // Page 2 adds id 6, deletes id 2 and gives id 3 new images.
        List<PolicyNewsListBean> news = moreNews(national, 6);
        // The merge works by id: [1, 2, 3, 4, 5] followed by page 2 gives [1, 3, 4, 5, 6]. Id 2 is
        // dropped, id 6 is appended, and the rest keep their order.
        assertEquals("[1, 3, 4, 5, 6]", news.stream().map(PolicyNewsListBean::getId).toList().toString());
        // Index 1 is now id 3, whose image and thumbnail URLs were replaced by page 2's.
        assertTrue(news.get(1).getImages().endsWith("/images/n3b.png"));
        assertTrue(news.get(1).getThumburl().endsWith("/images/t3b.png"));

        ListView province = provinceTab(main);
        assertEquals("湖北省医保缴费基数公布", text(province.getAdapter().getView(1, null, province), R.id.item_news_title_tv));
    }

    @Test
    public void pagesLostOfflineAreAskedForAgain() throws Exception {
        MainActivity main = Harness.main();
        Harness.offline();
        ((RadioGroup) main.findViewById(R.id.main_rg)).check(R.id.main_rb_news);
        Harness.waitFor(() -> main.findViewById(R.id.lv_news_national_list) != null);
        Harness.lostPagesAreAskedForAgain(main.findViewById(R.id.lv_news_national_list), 1, 5);
        // The network goes offline again so that the province list's first page is lost too before
        // it is asked for again.
        Harness.offline();
        main.findViewById(R.id.tv_right).performClick();
        Harness.waitFor(() -> main.findViewById(R.id.lv_news_province_list) != null);
        Harness.lostPagesAreAskedForAgain(main.findViewById(R.id.lv_news_province_list), 1, 5);
    }

    @Test
    public void tappingANewsRowOpensItsPage() throws Exception {
        MainActivity main = newsTab();
        ListView national = main.findViewById(R.id.lv_news_national_list);
        Harness.waitFor(() -> rows(national) == 5);
        // On the first page, position 2 is id 2. Closing the detail screen with its back icon must
        // finish it.
        NewsDetailActivity detail = tap(main, national, 2, 2, "基本养老保险待遇调整");
        detail.findViewById(R.id.activity_back_icon).performClick();
        assertTrue(detail.isFinishing());

        // After 查看更多 the rows are ids 1, 3, 4, 5, 6: each tap opens its own row's news.
        moreNews(national, 6);
        tap(main, national, 1, 1, "国家医保目录调整通知");
        tap(main, national, 5, 6, "社会保险费征缴新规");

        // 省内政策 the same: id 12 before, and the last row (id 16) after 查看更多.
        ListView province = provinceTab(main);
        tap(main, province, 2, 12, "武汉市门诊统筹政策");
        // Page 2 of the province list ends with id 16, which after the merge sits at position 5.
        moreNews(province, 16);
        tap(main, province, 5, 16, "襄阳市定点药店新增名单");
    }

    /** Taps the row at the position and checks the detail screen's id and the page that the stand-in serves. */
    private static NewsDetailActivity tap(MainActivity main, ListView list, int position, int id, String title)
            throws Exception {
        // The position is what reaches the list's click listener. The row view is built fresh from
        // the adapter rather than taken from the screen.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        NewsDetailActivity detail = Harness.open(main, NewsDetailActivity.class);
        assertEquals(id, detail.getIntent().getIntExtra("id", 0));
        String url = shadowOf((WebView) detail.findViewById(R.id.wv)).getLastLoadedUrl();
        // The detail URL must be NEWS_URL followed by the id alone, e.g. id 6 gives NEWS_URL +
        // "id=6".
        assertEquals(NetworkConstants.NEWS_URL + "id=" + id, url);
        // The page is then fetched directly, to prove the id names a real item whose title matches
        // the tapped row.
        try (InputStream in = new URL(url).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains(title));
        }
        return detail;
    }

    private static MainActivity newsTab() throws Exception {
        MainActivity main = Harness.main();
        ((RadioGroup) main.findViewById(R.id.main_rg)).check(R.id.main_rb_news);
        Harness.waitFor(() -> main.findViewById(R.id.lv_news_national_list) != null);
        return main;
    }

    /** Switches to 省内政策 and waits for its first page. */
    private static ListView provinceTab(MainActivity main) {
        main.findViewById(R.id.tv_right).performClick();
        // The province list view appears only after the switch, so its existence is checked before
        // its rows.
        Harness.waitFor(() -> main.findViewById(R.id.lv_news_province_list) != null
                && rows(main.findViewById(R.id.lv_news_province_list)) == 5);
        return main.findViewById(R.id.lv_news_province_list);
    }

    /** Taps 查看更多 and waits until the merged list ends with the id given; returns the adapter's list. */
    private static List<PolicyNewsListBean> moreNews(ListView list, int lastId) throws Exception {
        // The last adapter position is the 查看更多 item, and clicking its view asks for the next
        // page.
        list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
        // The list is fetched once and then polled, so the test relies on the adapter updating
        // this same list object.
        List<PolicyNewsListBean> news = beans(list);
        // The wait is on the last id, not the size, because a merge that deletes and adds can keep
        // the size at five.
        Harness.waitFor(() -> news.get(news.size() - 1).getId() == lastId);
        return news;
    }

    @SuppressWarnings("unchecked")
    private static List<PolicyNewsListBean> beans(ListView list) throws Exception {
        // The ListView's adapter is a HeaderViewListAdapter, so it is unwrapped to reach
        // NewsAdapter.
        NewsAdapter adapter = (NewsAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The field is private and is read by reflection, so renaming it in NewsAdapter breaks
        // this helper.
        Field field = NewsAdapter.class.getDeclaredField("policyNewsListBeans");
        field.setAccessible(true);
        return (List<PolicyNewsListBean>) field.get(adapter);
    }
}
