/*
 * Shows a paged list of designated drug stores, five per page, limited to the city in
 * pharmacysCityinfo when one is set. Requests go out through HttpManager, and each reply arrives
 * as a message on handler. The handler parses it and either creates the adapter from the first
 * non-empty page or appends the page to that adapter. Pulling up waits three seconds, advances
 * page and sends the next request, and a failed request steps page back so that the same page is
 * retried. Pull-to-refresh fetches nothing and only ends its indicator.
 */
package zero.android.whrailwaydemo.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import zero.android.whrailwaydemo.R;
import zero.android.whrailwaydemo.adapter.PharmacysAdapter;
import zero.android.whrailwaydemo.bean.CityListQueryBean;
import zero.android.whrailwaydemo.bean.DesignatedDrugStoreQueryBean;
import zero.android.whrailwaydemo.constant.NetworkConstants;
import zero.android.whrailwaydemo.net.HttpManager;
import zero.android.whrailwaydemo.net.JsonBuilder;
import zero.android.whrailwaydemo.net.JsonParser;
import zero.android.whrailwaydemo.view.XListView;

public final class PharmacysFragment extends Fragment {

	@ViewInject(R.id.lv_pharmacys_list)
	XListView lv_pharmacys_list;
	private PharmacysAdapter mAdapter;
	private List<DesignatedDrugStoreQueryBean> designatedDrugStoreQueryBeans;
	private HttpManager httpManager;
	private View view;
	private int page = 1;
	/**
	 * Read each time initData runs, so a city set before onCreateView filters from the first page
	 * on; null sends an empty city code.
	 */
	public CityListQueryBean pharmacysCityinfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_institutions_pharmacys, null);
		ViewUtils.inject(this, view);
		httpManager = new HttpManager(handler);
		initData();

		lv_pharmacys_list.setPullLoadEnable(true);
		lv_pharmacys_list.setXListViewListener(listener);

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
				// Undoes the increment made by onLoadMore: if page 2 fails, page returns to 1, and
				// the next load-more asks for page 2 again.
				page--;
				Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
				break;

			case NetworkConstants.MSG_TRANSACTION_SUCCESS:
				designatedDrugStoreQueryBeans = JsonParser
						.parseDesignatedDrugStore(httpManager.data);
				// Empty or unparsable replies change nothing, so the list keeps its rows, and an
				// empty first page leaves the list with no adapter.
				if (designatedDrugStoreQueryBeans != null
						&& designatedDrugStoreQueryBeans.size() > 0) {
					if (mAdapter == null) {
						mAdapter = new PharmacysAdapter(getActivity(),
								designatedDrugStoreQueryBeans);
						lv_pharmacys_list.setAdapter(mAdapter);
					} else {
						mAdapter.appendList(designatedDrugStoreQueryBeans);
						mAdapter.notifyDataSetChanged();
					}
				}
				break;
			}
		}
	};

	private void initData() {

		String msg;
		if (pharmacysCityinfo == null) {
			// Page number as a decimal string, with a fixed page size of 5.
			msg = JsonBuilder
					.buildDesignatedDrugStoreQuery("" + page, "5", "");
		} else {
			msg = JsonBuilder.buildDesignatedDrugStoreQuery("" + page, "5",
					pharmacysCityinfo.getCitycode());
		}

		httpManager.sendRequest(NetworkConstants.HTTP_URL, msg);

	}

	private XListView.IXListViewListener listener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			// After three seconds this only redraws the current rows and ends the refresh
			// indicator; no new request is sent.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mAdapter != null) {
						mAdapter.notifyDataSetChanged();
					}
					lv_pharmacys_list.stopRefresh();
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
					lv_pharmacys_list.stopLoadMore(designatedDrugStoreQueryBeans == null ? 0
							: designatedDrugStoreQueryBeans.size());

				}
			}, 3000);
		}
	};

}
