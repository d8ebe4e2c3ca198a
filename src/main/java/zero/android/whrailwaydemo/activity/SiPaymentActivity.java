/*
 * Shows an employee's social insurance payment records in a paged list with pull-to-refresh and
 * load-more. onCreate reads the employee number from the Intent and asks HttpManager for page 1
 * with five rows. Replies come back as Messages to the handler, which parses each batch and either
 * creates SiPaymentAdapter or appends to it. Load-more raises page and sends the next request, the
 * handler lowers page again on failure, and refresh only redraws the current rows after a delay.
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
import zero.android.whrailwaydemo.adapter.SiPaymentAdapter;
import zero.android.whrailwaydemo.bean.MedicalConsumptionDetailBean;
import zero.android.whrailwaydemo.bean.SocialInsurancePaymentBean;
import zero.android.whrailwaydemo.constant.NetworkConstants;
import zero.android.whrailwaydemo.net.HttpManager;
import zero.android.whrailwaydemo.net.JsonBuilder;
import zero.android.whrailwaydemo.net.JsonParser;
import zero.android.whrailwaydemo.view.XListView;

/**
 * 社保缴费信息查询界面
 * 
 */
public class SiPaymentActivity extends BaseActivity {

	@ViewInject(R.id.lv_sipayment_list)
	XListView lv_sipayment_list;

	/**
	 * Built in initData around the handler, so replies arrive in handleMessage; on success its
	 * data field holds the reply body that the parser reads.
	 */
	private HttpManager httpManager;

	private String sino;// 职工编号

	private List<SocialInsurancePaymentBean> mSocialInsurancePaymentBeans;

	private MedicalConsumptionDetailBean medicalConBean;

	private SiPaymentAdapter mAdapter;

	/**
	 * One-based page number sent with each request: load-more raises it before sending and a
	 * failed reply lowers it, e.g. 1 to 2 on load-more, back to 1 on error, so the retry asks for
	 * page 2 again.
	 */
	private int page = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sipayment);

		// Must come after setContentView so lv_sipayment_list can be found, and before the list
		// calls below.
		ViewUtils.inject(this);

		initData();

		lv_sipayment_list.setPullLoadEnable(true);
		lv_sipayment_list.setXListViewListener(listener);
	}

	private void initData() {
		Intent intent = getIntent();
		// The launching Intent must carry extras, because getExtras() returns null when it has
		// none.
		sino = intent.getExtras().getString("sino");
		// The handler field is set when the activity object is constructed, so it is already
		// non-null here.
		httpManager = new HttpManager(handler);
		requestData();
	}
	public void requestData() {
		// Page number and page size both go as strings; each page asks for five rows.
		String msg = JsonBuilder.buildSocialInsurancePayment(sino,
				"" + page, "5");
		httpManager.sendRequest(NetworkConstants.HTTP_URL, msg);
	}
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// what 0 (no reply) and 1 show a toast and roll the page back, so the next load-more asks
			// for the same page again; the list stays unchanged.
			case NetworkConstants.MSG_NETWORK_ERROR:
			case NetworkConstants.MSG_SERVER_BIZ_ERROR:
				page--;
				Toast.makeText(SiPaymentActivity.this, "网络异常", Toast.LENGTH_SHORT)
						.show();
				break;
			case NetworkConstants.MSG_TRANSACTION_SUCCESS:
				mSocialInsurancePaymentBeans = JsonParser
						.parseSocialInsurancePayment(httpManager.data);
				// A null or empty batch changes nothing and does not roll page back, so the next
				// load-more asks for the page after it.
				if (mSocialInsurancePaymentBeans != null && mSocialInsurancePaymentBeans.size()>0) {
					// The first batch becomes the adapter's backing list; later batches are added
					// into that same list object, while mSocialInsurancePaymentBeans is pointed at
					// each new batch.
					if(mAdapter==null){
						mAdapter = new SiPaymentAdapter(
								getApplicationContext(),
								mSocialInsurancePaymentBeans);
						lv_sipayment_list.setAdapter(mAdapter);
					}else{
						mAdapter.appendList(mSocialInsurancePaymentBeans);
						mAdapter.notifyDataSetChanged();
					}
				}
				break;
			}
		}
	};
	private XListView.IXListViewListener listener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			// No request is sent; after three seconds the current rows are redrawn and the refresh
			// header is stopped.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mAdapter != null) {
						mAdapter.notifyDataSetChanged();
					}
					lv_sipayment_list.stopRefresh();
				}
			}, 3000);
		}
		@Override
		public void onLoadMore() {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					page++;
					// The reply arrives later through the handler, so the count passed to
					// stopLoadMore below is the size of the batch parsed before this request.
					requestData();
					if (mAdapter != null) {
						mAdapter.notifyDataSetChanged();
					}
					lv_sipayment_list.stopLoadMore(mSocialInsurancePaymentBeans == null ? 0
							: mSocialInsurancePaymentBeans.size());
				}
			}, 3000);
		}
	};
	@Override
	protected void init() {
		activity_base_title_tv.setText("社保缴费信息查询");
		activity_back_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back returns to MainActivity and finishes this screen.
				Intent intent = new Intent(SiPaymentActivity.this,
						MainActivity.class);
				startActivity(intent);
				finish();
			}
		});

	}
}
