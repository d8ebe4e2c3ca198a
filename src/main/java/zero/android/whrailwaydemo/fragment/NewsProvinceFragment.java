/*
 * Shows a paged list of province news in an XListView, two items per page, fetched through
 * HttpManager, whose replies come back as messages to the fragment's handler. onCreateView sends
 * the first page request. Each successful reply is parsed: the first non-empty page creates the
 * adapter and loads the top image from its first item, and later pages are appended to that
 * adapter. Pulling up for more waits three seconds, raises page and sends the next request, while
 * a failed request rolls page back. Tapping a row opens the detail screen with that row's id.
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

public class NewsProvinceFragment extends Fragment {

	@ViewInject(R.id.lv_news_province_list)
	XListView lv_news_province_list;

	private NewsAdapter mAdapter;
	private HttpManager httpManager;
	private List<PolicyNewsListBean> policyNewsListBeans;
	// The adapter's list: the first page, with later pages merged into it.
	private List<PolicyNewsListBean> shownNewsListBeans;

	private View view;

	/**
	 * One-based page number sent with each query; onLoadMore raises it before sending, and a
	 * failure lowers it again, so after page 3 fails the next load-more asks for page 3 again.
	 */
	private int page = 1;

	@ViewInject(R.id.iv_news_province_top)
	ImageView iv_news_province_top;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_news_province, null);
		ViewUtils.inject(this, view);
		// Replies to every request sent from initData arrive as messages on handler, so the list
		// is filled only after this method has returned.
		httpManager = new HttpManager(handler);
		initData();

		lv_news_province_list.setPullLoadEnable(true);
		lv_news_province_list.setXListViewListener(listener);

		return view;
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Messages 0 and 1 mean a failure; message 2 means the response is ready in
			// httpManager.data.
			switch (msg.what) {
			case NetworkConstants.MSG_NETWORK_ERROR:
			case NetworkConstants.MSG_SERVER_BIZ_ERROR:
				// Undoes the increment made by onLoadMore so that the failed page is requested
				// again on the next load-more.
				page--;
				Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
				break;

			case NetworkConstants.MSG_TRANSACTION_SUCCESS:
				policyNewsListBeans = JsonParser
						.parsePolicyNewsList(httpManager.data);
				if (policyNewsListBeans != null
						&& policyNewsListBeans.size() > 0) {
					// Empty or unparsable replies skip both branches, so an empty first page
					// leaves the list without an adapter and the top image unset.
					if (mAdapter == null) {
						shownNewsListBeans = policyNewsListBeans;
						mAdapter = new NewsAdapter(getActivity(),
								policyNewsListBeans);
						lv_news_province_list.setAdapter(mAdapter);
						// Runs while policyNewsListBeans still holds this first page, which
						// initTopPic reads for its image.
						initTopPic();
					} else {
						mAdapter.appendList(policyNewsListBeans);
						mAdapter.notifyDataSetChanged();
					}
				}
				// Reinstalled after every successful reply, including empty ones; the listener
				// reads shownNewsListBeans at tap time, not when it is set.
				itemDetail();
				break;
			}
		}
	};

	protected void initTopPic() {
		BitmapUtils bitmapUtils = new BitmapUtils(getActivity());
		if (policyNewsListBeans.size() > 0) {
			bitmapUtils.display(iv_news_province_top,
					policyNewsListBeans.get(0).getImages());
		} else {
			Toast.makeText(getActivity(), "获取图片失败", Toast.LENGTH_SHORT).show();
		}
	}

	protected void itemDetail() {

		lv_news_province_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						Intent intent = new Intent(getActivity(),
								NewsDetailActivity.class);
						// Row positions include the XListView's header views, so with one header a
						// tap on position 1 maps to index 0 of shownNewsListBeans.
						intent.putExtra(
								"id",
								shownNewsListBeans
										.get(position
												- lv_news_province_list
														.getHeaderViewsCount())
										.getId());
						startActivity(intent);
					}
				});

	}

	private void initData() {

		// Page number as a decimal string, with a fixed page size of 2 items.
		String msg = JsonBuilder.buildPolicyNewsListQuery("" + page, "2");
		httpManager.sendRequest(NetworkConstants.HTTP_URL, msg);

	}

	private XListView.IXListViewListener listener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			// Refresh fetches nothing: after three seconds it only redraws the current rows and
			// ends the refresh indicator.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mAdapter != null) {
						mAdapter.notifyDataSetChanged();
					}
					lv_news_province_list.stopRefresh();
				}
			}, 3000);
		}

		@Override
		public void onLoadMore() {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					page = page + 1;
					initData();
					if (mAdapter != null) {
						mAdapter.notifyDataSetChanged();
					}
					// The count passed comes from the reply parsed before this request, since the
					// reply to the request just sent is handled by a later message on this same
					// handler.
					lv_news_province_list.stopLoadMore(policyNewsListBeans == null ? 0
							: policyNewsListBeans.size());

				}
			}, 3000);
		}
	};

}
