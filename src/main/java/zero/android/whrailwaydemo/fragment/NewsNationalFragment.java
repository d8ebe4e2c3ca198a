/*
 * Shows national policy news in a pull-to-load list, with the first item's image at the top.
 * onCreateView sends the query for page 1; the handler parses each success, keeps the first
 * non-empty page as shownNewsListBeans and builds the adapter and top picture from it, then
 * appends later pages through the adapter. Load more advances page and requests again after three
 * seconds, and an error steps page back. Clicking a row opens the detail screen with that item's
 * id.
 */
package zero.android.whrailwaydemo.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import zero.android.whrailwaydemo.R;
import zero.android.whrailwaydemo.activity.NewsDetailActivity;
import zero.android.whrailwaydemo.adapter.NewsAdapter;
import zero.android.whrailwaydemo.bean.PolicyNewsListBean;
import zero.android.whrailwaydemo.constant.NetworkConstants;
import zero.android.whrailwaydemo.net.HttpManager;
import zero.android.whrailwaydemo.net.JsonBuilder;
import zero.android.whrailwaydemo.net.JsonParser;
import zero.android.whrailwaydemo.view.XListView;

/**
 * 政策新闻
 */
public class NewsNationalFragment extends Fragment {
    @ViewInject(R.id.iv_news_national_top)
    ImageView iv_news_national_top;

    @ViewInject(R.id.lv_news_national_list)
    XListView lv_news_national_list;

    private View view;
    /**
     * 1-based page number sent with each query; incremented by load-more and decremented by the
     * handler on failure.
     */
    private int page = 1;
    /**
     * Holds only the most recently parsed page; read by initTopPic and by the load-more footer
     * count.
     */
    private List<PolicyNewsListBean> policyNewsListBeans;
    // 列表显示的新闻：第一页，之后各页合并到其中
    private List<PolicyNewsListBean> shownNewsListBeans;
    private NewsAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news_national, null);
        ViewUtils.inject(this, view);
        httpManager = new HttpManager(handler);
        initData();
        //添加页脚view
        lv_news_national_list.setPullLoadEnable(true);
        lv_news_national_list.setXListViewListener(listener);
        return view;
    }

    private HttpManager httpManager;

    private void initData() {
        String msg = JsonBuilder.buildPolicyNewsListQuery(page + "", "1");
        httpManager.sendRequest(NetworkConstants.HTTP_URL, msg);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //网络异常
                case NetworkConstants.MSG_NETWORK_ERROR:
                case NetworkConstants.MSG_SERVER_BIZ_ERROR:
                    // Undoes the load-more increment so the next load retries the same page; after
                    // a failed first page, the next load asks for page 1 again.
                    page--;
                    Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
                    break;
                case NetworkConstants.MSG_TRANSACTION_SUCCESS:
                    policyNewsListBeans = JsonParser.parsePolicyNewsList(httpManager.data);
                    if (policyNewsListBeans != null && policyNewsListBeans.size() > 0) {
                        if (mAdapter == null) {
                            // The click listener indexes this list by row position, so it must
                            // cover every row the adapter shows.
                            shownNewsListBeans = policyNewsListBeans;
                            mAdapter = new NewsAdapter(getActivity(), policyNewsListBeans);
                            lv_news_national_list.setAdapter(mAdapter);
                            // Called only when the first non-empty page arrives, so the top
                            // picture stays the first item of that page.
                            initTopPic();
                        } else {
                            mAdapter.appendList(policyNewsListBeans);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    // Re-registers the row click listener on every success, including pages that
                    // came back empty.
                    itemDetail();
                    break;
            }
        }
    };


    /**
     * 下拉刷新   上拉加载
     */
    private XListView.IXListViewListener listener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // Pull-down refresh only redraws the current rows after three seconds; it sends no
            // request and leaves page as it is.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    lv_news_national_list.stopRefresh();
                }
            }, 3 * 1000);
        }

        @Override
        public void onLoadMore() {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    page++;
                    initData();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    // The count is read right after initData returns, so policyNewsListBeans holds
                    // whichever page the handler last parsed by then.
                    lv_news_national_list.stopLoadMore(policyNewsListBeans == null ? 0 : policyNewsListBeans.size());
                }
            }, 3 * 1000);
        }
    };

    private void initTopPic() {
        BitmapUtils bitmapUtils = new BitmapUtils(getActivity());
        if (policyNewsListBeans.size() > 0) {
            // The first item's getImages() value is handed to BitmapUtils, which loads that image
            // into the top ImageView.
            bitmapUtils.display(iv_news_national_top, policyNewsListBeans.get(0).getImages());
        } else {
            Toast.makeText(getActivity(), "获取图片失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 点击事件
     */
    protected void itemDetail() {
        lv_news_national_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                // XListView positions include header views, so subtracting their count maps a
                // click to a data index; e.g. with one header, position 1 becomes index 0.
                int index = position - lv_news_national_list.getHeaderViewsCount();
                intent.putExtra("id", shownNewsListBeans.get(index).getId());
                startActivity(intent);
            }
        });
    }
}
