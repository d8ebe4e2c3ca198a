/*
 * Shows a paged list of medical consumption records for the sino passed in the starting intent.
 * requestData builds a JSON body for the current page, and HttpManager sends it and reports back
 * through handler. On success the handler parses httpManager.data. The first non-empty page
 * creates the adapter, and later pages are appended to it. A pull-up load more waits 3000 ms,
 * moves page forward and requests again, while a failed request moves page back.
 */
package zero.android.whrailwaydemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import zero.android.whrailwaydemo.R;
import zero.android.whrailwaydemo.adapter.AnnuityConsumeDetailAdapter;
import zero.android.whrailwaydemo.bean.MedicalConsumptionDetailBean;
import zero.android.whrailwaydemo.constant.NetworkConstants;
import zero.android.whrailwaydemo.net.HttpManager;
import zero.android.whrailwaydemo.net.JsonBuilder;
import zero.android.whrailwaydemo.net.JsonParser;
import zero.android.whrailwaydemo.view.XListView;

/**
 * 资金社保医疗消费明细
 */
public class AnnuityConsumeDetailActivity extends BaseActivity{
	/**
	 * Created from the first non-empty page that arrives and kept for appends after that.
	 */
	private AnnuityConsumeDetailAdapter mAdapter;
	@ViewInject(R.id.lv_annuityconsumedetail_list)XListView lv_annuityconsumedetail_list;
	/**
	 * Holds only the most recently parsed page, not the whole list, so its size is one page's row
	 * count.
	 */
	private List<MedicalConsumptionDetailBean> medicalConsumptionDetailBeans;
	private MedicalConsumptionDetailBean medicalConBean;
	private HttpManager httpManager;
	private String sino;
	/**
	 * One-based page number sent with each request. onLoadMore raises it and the error branch
	 * lowers it again.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_annuityconsumedetail);
		ViewUtils.inject(this);
		initData();
		//加载更多
		lv_annuityconsumedetail_list.setPullLoadEnable(true);
		lv_annuityconsumedetail_list.setXListViewListener(listener);
	}

	private void initData() {
		Intent intent = getIntent();
		// getExtras() returns null when the starting intent has no extras, so the caller must
		// supply "sino".
		sino = intent.getExtras().getString("sino");
		medicalConBean = new MedicalConsumptionDetailBean();
		// Field initializers run before onCreate, so handler already exists when the manager is
		// given it here.
		httpManager = new HttpManager(handler);
		requestData();
	}

	public void requestData(){
		// The page size is fixed at "5", so page 3 asks for the eleventh to fifteenth records.
		String msg=JsonBuilder.buildMedicalConsumptionDetail(sino, page + "", "5");
		httpManager.sendRequest(NetworkConstants.HTTP_URL, msg);
	}

	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case NetworkConstants.MSG_NETWORK_ERROR:
				case NetworkConstants.MSG_SERVER_BIZ_ERROR:
					// Undoes the increment made by onLoadMore, so the next load more asks for the
					// same page again.
					page--;
					Toast.makeText(AnnuityConsumeDetailActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
					break;
				case NetworkConstants.MSG_TRANSACTION_SUCCESS:
					medicalConsumptionDetailBeans =  JsonParser.parseMedicalConsumptionDetail(httpManager.data);
					if (medicalConsumptionDetailBeans != null){
						// A null or empty page leaves the list as it was.
						if (medicalConsumptionDetailBeans.size() > 0){
							if (mAdapter == null){
								mAdapter = new AnnuityConsumeDetailAdapter(getApplicationContext(), medicalConsumptionDetailBeans);
								lv_annuityconsumedetail_list.setAdapter(mAdapter);
							}else
							{
								mAdapter.appendList(medicalConsumptionDetailBeans);
								mAdapter.notifyDataSetChanged();
							}
						}
					}
					break;
			}
		};
	};

	private XListView.IXListViewListener listener = new XListView.IXListViewListener(){

		@Override
		public void onRefresh() {
			// A refresh sends no request. After 3000 ms it only redraws the rows, if any, and closes
			// the header.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mAdapter != null) {
						mAdapter.notifyDataSetChanged();
					}
					lv_annuityconsumedetail_list.stopRefresh();
				}
			}, 3000);
		}

		@Override
		public void onLoadMore() {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// page is raised before the request goes out. The request is answered later
					// through handler, so the lines below still see the previous page's data.
					page++;
					requestData();
					if (mAdapter != null) {
						mAdapter.notifyDataSetChanged();
					}
					// The count passed is the size of the page parsed before this request, because
					// the new reply has not arrived yet.
					lv_annuityconsumedetail_list.stopLoadMore(medicalConsumptionDetailBeans == null ? 0 : medicalConsumptionDetailBeans.size());
				}
			}, 3000);
		}
	};

	@Override
	protected void init() {
		activity_base_title_tv.setText("医疗保险消费明细");
		activity_back_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back starts a new MainActivity and closes this screen.
				Intent intent = new Intent(AnnuityConsumeDetailActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}
}
