/*
 * Hosts the policy news tab: a two-way segment control chooses whether the national or the
 * provincial news list fills the fragment_news_container frame. On view creation the national list
 * is placed if the left segment is selected, and each later segment change replaces the container
 * content with a new instance of the matching fragment.
 */
package zero.android.whrailwaydemo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import zero.android.whrailwaydemo.R;
import zero.android.whrailwaydemo.bean.PolicyNewsListBean;
import zero.android.whrailwaydemo.view.SegmentNewsView;

public class NewsFragment extends BaseFragment implements SegmentNewsView.OnSegmentChangeListener {

    @ViewInject(R.id.news_sv)
    SegmentNewsView news_sv;

    @ViewInject(R.id.fragment_news_container)
    FrameLayout container;

    private List<PolicyNewsListBean> ProvinceNews, NationalNews;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleTv.setText("政策新闻");
        // titleTv comes from BaseFragment.onCreateView, so it can be set before injection; news_sv
        // is only usable after inject.
        ViewUtils.inject(this, view);
        init();
    }

    private void init() {
        // When the right segment starts out selected, nothing is placed in the container until the
        // user switches segments.
        if (news_sv.isLeftSelected()) {
            getFragmentManager().beginTransaction().replace(R.id.fragment_news_container, new NewsNationalFragment()).commit();
        }
        news_sv.setOnSegmentChangeListener(this);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_news;
    }

    @Override
    public void onSegmentChange() {
        // A new fragment instance is created on every change, so no list state or page position
        // survives a switch.
        if (news_sv.isLeftSelected()) {
            getFragmentManager().beginTransaction().replace(R.id.fragment_news_container, new NewsNationalFragment()).commit();
        } else {
            getFragmentManager().beginTransaction().replace(R.id.fragment_news_container, new NewsProvinceFragment()).commit();
        }
    }

    @Override
    public void refresh() {
    }
}
