/*
 * Searches a paged treatment catalog and lists the results. It extends Activity directly and sets
 * up its own back icon. page is the page being asked for and currPage is the last page already
 * shown. requestData sends only when currPage is below the page asked for, and the handler appends
 * a page only when it differs from currPage, so no page is shown twice. A search resets both
 * counters, clears the list and fetches page 1 for the new text. Load more then fetches further
 * pages for the text saved in mSerachStr.
 */
package zero.android.whrailwaydemo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import zero.android.whrailwaydemo.R;
import zero.android.whrailwaydemo.adapter.DiagnosisInfoAdapter;
import zero.android.whrailwaydemo.bean.TreatmentCatalogBean;
import zero.android.whrailwaydemo.constant.NetworkConstants;
import zero.android.whrailwaydemo.net.HttpManager;
import zero.android.whrailwaydemo.net.JsonBuilder;
import zero.android.whrailwaydemo.net.JsonParser;
import zero.android.whrailwaydemo.view.XListView;

/**
 * 诊疗项目查询
 * 《治疗项目目录查询》
 */
public class DiagnosisInfoActivity extends Activity {
	@ViewInject(R.id.activity_back_icon)ImageView activity_back_icon;
	@ViewInject(R.id.et_search)EditText et_search;
	@ViewInject(R.id.lv_diagnosisinfo_list) XListView lv_diagnosisinfo_list;
	@ViewInject(R.id.ib_druginfo_search)ImageButton ib_druginfo_search;
	private String editStr;
	private DiagnosisInfoAdapter mAdapter;
	private HttpManager httpManager;
	//当前请求的页码
	private int page = 0;
	private List<TreatmentCatalogBean> treatmentCatalogBeans;
	/**
	 * Zero means no page has been shown yet.
	 */
	private int currPage = 0;
	private String mSerachStr = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diagnosisinfo);
		ViewUtils.inject(this);
		httpManager=new HttpManager(handler);
		initHeader();
		initData();
		lv_diagnosisinfo_list.setPullLoadEnable(true);
		lv_diagnosisinfo_list.setXListViewListener(listener);
	}

	public Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case NetworkConstants.MSG_NETWORK_ERROR:
				case NetworkConstants.MSG_SERVER_BIZ_ERROR:
					page--;
					Toast.makeText(DiagnosisInfoActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
					break;
				case NetworkConstants.MSG_TRANSACTION_SUCCESS:
					treatmentCatalogBeans = JsonParser.parseTreatmentCatalog(httpManager.data);
					if (treatmentCatalogBeans != null){
						if (treatmentCatalogBeans.size() > 0){
							// Example: page 1 is shown and currPage is 1. Load more makes page 2
							// and the request goes out, since 1 < 2. The reply sets currPage to 2
							// and appends its rows.
							if (currPage != page) {
								currPage = page;
								if (mAdapter == null) {
									mAdapter = new DiagnosisInfoAdapter(getApplicationContext(), treatmentCatalogBeans);
									lv_diagnosisinfo_list.setAdapter(mAdapter);
								} else {
									mAdapter.appendList(treatmentCatalogBeans);
									mAdapter.notifyDataSetChanged();
								}
							}
						}else{
							// An empty page sets page back, so the next load more asks for the
							// same page again.
							page--;
							Toast.makeText(DiagnosisInfoActivity.this,"没有更多的数据了！！",Toast.LENGTH_SHORT).show();
						}
					}

					break;
			}
		}
	};

	private XListView.IXListViewListener listener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mAdapter != null) {
						mAdapter.notifyDataSetChanged();
					}
					lv_diagnosisinfo_list.stopRefresh();
				}
			}, 3000);
		}

		@Override
		public void onLoadMore() {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// page is raised before the call. The count passed below comes from the page
					// parsed earlier.
					requestData(++page, mSerachStr);
					if (mAdapter != null) {
						mAdapter.notifyDataSetChanged();
					}
					lv_diagnosisinfo_list.stopLoadMore(treatmentCatalogBeans == null ? 0 : treatmentCatalogBeans.size());
				}
			}, 3000);
		}

	};

	private void initData() {
		// page starts at 0 and currPage at 0, so setting page to 1 lets the first request through
		// with an empty search string.
		page = 1;
		requestData(page, mSerachStr);
		ib_druginfo_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				//搜索框的值
				editStr = et_search.getText().toString().trim();
				if (editStr.length() == 0) {
					// Whitespace-only input is rejected after trimming.
					Toast.makeText(getApplicationContext(), "搜索内容不能为空", Toast.LENGTH_LONG).show();
				} else {
					// Resetting currPage to 0 lets requestData send page 1 again, and lets the
					// handler accept it.
					currPage = 0;
					page = 1;
					if (mAdapter != null) {
						mAdapter.clearList();
						mAdapter.notifyDataSetChanged();
					}
					requestData(page, editStr);
					// The text is saved so that later load-more pages use the same search.
					mSerachStr = editStr;
				}
			}
		});
	}

	public void requestData(int iPage, String serachStr) {
		if (currPage < iPage) {
			// The body uses the field page, not iPage. Every caller passes page itself as iPage.
			String msg = JsonBuilder.buildTreatmentCatalog(page + "", serachStr);
			httpManager.sendRequest(NetworkConstants.HTTP_URL, msg);
		}

	}

	private void initHeader() {
		activity_back_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context context = getApplicationContext();
				Intent intent = new Intent(context, MainActivity.class);
				// Starting from the application context requires FLAG_ACTIVITY_NEW_TASK.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				finish();
			}
		});
	}
}
