/*
 * Shows a paged, searchable drug catalog in an XListView and appends each page the server returns.
 * page is the page last asked for and currPage the page whose rows are on screen. requestData
 * sends a request only when the asked page is ahead of currPage. The handler moves currPage up on
 * a non-empty reply, and moves page back on an error or an empty reply. A search resets both
 * counters, clears the list and keeps its text so later load-more requests repeat it.
 */
package zero.android.whrailwaydemo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import zero.android.whrailwaydemo.R;
import zero.android.whrailwaydemo.adapter.DrugInfoAdapter;
import zero.android.whrailwaydemo.bean.DrugCatalogBean;
import zero.android.whrailwaydemo.constant.NetworkConstants;
import zero.android.whrailwaydemo.net.HttpManager;
import zero.android.whrailwaydemo.net.JsonBuilder;
import zero.android.whrailwaydemo.net.JsonParser;
import zero.android.whrailwaydemo.view.XListView;

/**
 * 药品信息目录
 */
public class DrugInfoActivity extends Activity  {

	/**
	 * Last batch parsed from a reply, not the whole list; its size goes to stopLoadMore.
	 */
	private List<DrugCatalogBean> drugCatalogBeans;
	@ViewInject(R.id.lv_druginfo_list)
	XListView lv_druginfo_list;

	@ViewInject(R.id.ib_druginfo_search)
	ImageButton ib_druginfo_search;

	@ViewInject(R.id.et_search)
	EditText et_search;
	private HttpManager httpManager;

	private DrugInfoAdapter mAdapter;
	/**
	 * Page last requested. initData sets it to 1, and it is lowered again when a request fails or
	 * returns nothing, so the next load-more asks for the same page.
	 */
	private int page = 0;
	/**
	 * Page whose rows are in the adapter; 0 means none yet, so page 1 passes the currPage < iPage
	 * check.
	 */
	private int currPage = 0;


	private String editStr;

	@ViewInject(R.id.activity_back_icon)
	ImageView activity_back_icon;

	private String mSerachStr = "";

	/**
	 * Gets the outcome of each HttpManager request as msg.what and reads the reply from
	 * httpManager.data.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case NetworkConstants.MSG_NETWORK_ERROR:
				case NetworkConstants.MSG_SERVER_BIZ_ERROR:
					page--;
					Toast.makeText(DrugInfoActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
					break;

				case NetworkConstants.MSG_TRANSACTION_SUCCESS:
					drugCatalogBeans = JsonParser.parseDrugCatalog(httpManager.data);
					if (drugCatalogBeans != null) {
						if (drugCatalogBeans.size() > 0) {
							// Stops the same page from being shown twice: with currPage 2 and page
							// 2, a repeated success is ignored.
							if (currPage != page) {
								currPage = page;
								if (mAdapter == null) {
									mAdapter = new DrugInfoAdapter(getApplicationContext(),drugCatalogBeans);
									lv_druginfo_list.setAdapter(mAdapter);
								} else {
									mAdapter.appendList(drugCatalogBeans);
									mAdapter.notifyDataSetChanged();
								}
							}

						} else {
							// Example: page 3 comes back empty, page drops to 2, and the next
							// load-more asks for 3 again.
							page--;
							Toast.makeText(DrugInfoActivity.this, "没有更多的数据了！！", Toast.LENGTH_SHORT).show();
						}
					}

					break;
			}
		}
	};

	private XListView.IXListViewListener listener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			// Refresh sends no request; after three seconds it only redraws the current rows and
			// closes the header.
			handler.postDelayed(new Runnable() {
				public void run() {
					if (mAdapter != null) {
						mAdapter.notifyDataSetChanged();
					}
					lv_druginfo_list.stopRefresh();
				}
			}, 3000);
		}

		@Override
		public void onLoadMore() {
			handler.postDelayed(new Runnable() {
				public void run() {
					// Pre-increment: with page 1 this asks for page 2 with the last submitted
					// search text.
					requestData(++page, mSerachStr);
					if (mAdapter != null) {
						mAdapter.notifyDataSetChanged();
					}
					lv_druginfo_list.stopLoadMore(drugCatalogBeans == null ? 0 : drugCatalogBeans.size());
				}
			}, 3000);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_druginfo);
		ViewUtils.inject(this);
		initHeader();
		httpManager = new HttpManager(handler);
		initData();
		lv_druginfo_list.setPullLoadEnable(true); // 设置加载更多
		lv_druginfo_list.setXListViewListener(listener);

	}


	private void initData() {
		page = 1;
		requestData(page,mSerachStr);
		ib_druginfo_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editStr = et_search.getText().toString();
				if(editStr.length() == 0){
					Toast.makeText(getApplicationContext(),"搜索内容不能为空",Toast.LENGTH_LONG).show();
				}else {
					// Reset to 0 so that requestData accepts page 1 for the new query.
					currPage = 0;
					page = 1;
					if (mAdapter != null) {
						mAdapter.clearList();
						mAdapter.notifyDataSetChanged();
					}
					requestData(page,editStr);
					// Saved only after the request is sent, so load-more reuses only a submitted
					// query.
					mSerachStr = editStr;
				}
			}
		});
	}


	public void requestData(int iPage, String serachStr) {
		//获取目录
		if (currPage < iPage) {
			String msg = JsonBuilder.buildDrugCatalog("" + page, serachStr);
			httpManager.sendRequest(NetworkConstants.HTTP_URL, msg);
		}
	}
	private void initHeader() {
		activity_back_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context context = DrugInfoActivity.this.getApplicationContext();
				Intent intent = new Intent(context, MainActivity.class);
				// The flag is needed because the activity is started from the application context,
				// not from this activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				finish();
			}
		});
	}
}
