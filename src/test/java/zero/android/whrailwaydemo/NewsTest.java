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
        Harness.waitFor(() -> rows(national) == 5);
        ImageView top = main.findViewById(R.id.iv_news_national_top);
        View row = national.getAdapter().getView(1, null, national);
        Harness.waitFor(() -> top.getDrawable() instanceof BitmapDrawable
                && ((ImageView) row.findViewById(R.id.item_news_title_iv)).getDrawable() instanceof BitmapDrawable);
        assertEquals("国家医保目录调整通知", text(row, R.id.item_news_title_tv));

        // Page 2 adds id 6, deletes id 2 and gives id 3 new images.
        national.getAdapter().getView(national.getCount() - 1, null, national).performClick();
        List<PolicyNewsListBean> news = beans(national);
        Harness.waitFor(() -> "[1, 3, 4, 5, 6]".equals(news.stream().map(PolicyNewsListBean::getId).toList().toString()));
        assertTrue(news.get(1).getImages().endsWith("/images/n3b.png"));
        assertTrue(news.get(1).getThumburl().endsWith("/images/t3b.png"));

        main.findViewById(R.id.tv_right).performClick();
        Harness.waitFor(() -> main.findViewById(R.id.lv_news_province_list) != null
                && rows(main.findViewById(R.id.lv_news_province_list)) == 5);
        ListView province = main.findViewById(R.id.lv_news_province_list);
        assertEquals("湖北省医保缴费基数公布", text(province.getAdapter().getView(1, null, province), R.id.item_news_title_tv));
    }

    @Test
    public void tappingANewsRowOpensItsPage() throws Exception {
        MainActivity main = newsTab();
        ListView national = main.findViewById(R.id.lv_news_national_list);
        Harness.waitFor(() -> rows(national) == 5);
        national.performItemClick(national.getAdapter().getView(3, null, national), 3, 0);
        NewsDetailActivity detail = Harness.open(main, NewsDetailActivity.class);
        assertEquals(3, detail.getIntent().getIntExtra("id", 0));

        String url = shadowOf((WebView) detail.findViewById(R.id.wv)).getLastLoadedUrl();
        assertEquals(NetworkConstants.NEWS_URL + "id=3", url);
        try (InputStream in = new URL(url).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("异地就医直接结算办法") && page.contains("2015-09-21"));
        }
        detail.findViewById(R.id.activity_back_icon).performClick();
        assertTrue(detail.isFinishing());
    }

    private static MainActivity newsTab() throws Exception {
        MainActivity main = Harness.main();
        ((RadioGroup) main.findViewById(R.id.main_rg)).check(R.id.main_rb_news);
        Harness.waitFor(() -> main.findViewById(R.id.lv_news_national_list) != null);
        return main;
    }

    @SuppressWarnings("unchecked")
    private static List<PolicyNewsListBean> beans(ListView list) throws Exception {
        NewsAdapter adapter = (NewsAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        Field field = NewsAdapter.class.getDeclaredField("policyNewsListBeans");
        field.setAccessible(true);
        return (List<PolicyNewsListBean>) field.get(adapter);
    }
}
