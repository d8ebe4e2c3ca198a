/*
 * Shows a medical account summary above a paged detail list, both for the sino held in
 * AccountFragment.gsino. Each of the two requests has its own HttpManager and handler: mhandler
 * fills the name, number and deposit fields through refresh, and mhandler2 builds or extends the
 * list adapter. initData sends both requests together. Load more raises page and calls initData
 * again, so the summary is fetched once more with every new page.
 */
package zero.android.whrailwaydemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import zero.android.whrailwaydemo.R;
import zero.android.whrailwaydemo.adapter.AnnuityInfoAdapter;
import zero.android.whrailwaydemo.bean.HealthInsuranceQueryBean;
import zero.android.whrailwaydemo.bean.WorkFundDetailQueryBean;
import zero.android.whrailwaydemo.constant.NetworkConstants;
import zero.android.whrailwaydemo.fragment.AccountFragment;
import zero.android.whrailwaydemo.net.HttpManager;
import zero.android.whrailwaydemo.net.JsonBuilder;
import zero.android.whrailwaydemo.net.JsonParser;
import zero.android.whrailwaydemo.view.XListView;

/**
 * 资金年金明细信息查询
 */
public class AnnuityInfoActivity extends BaseActivity {

	@ViewInject(R.id.tv_emp_name) TextView tv_emp_name;
	@ViewInject(R.id.tv_work_id) TextView tv_work_id;
	@ViewInject(R.id.tv_gross_deposit) TextView tv_gross_deposit;
	@ViewInject(R.id.lv_annuityinfo_list) XListView lv_annuityinfo_list;
	/**
	 * Replaced only when a parse returns a non-null bean, so a failed parse keeps the values
	 * already shown.
	 */
	public HealthInsuranceQueryBean healthInsuranceBean;
	private AnnuityInfoAdapter mAdapter;
	private HttpManager httpManager;
	/**
	 * A second manager gives the list reply its own handler and its own data field, apart from the
	 * summary reply.
	 */
	private HttpManager httpManager2;
	private List<WorkFundDetailQueryBean> mWorkFundDetailQueryBeans;
	//当前请求的页码
	private int page = 1;
	/**
	 * What 0 (no reply) and 1 show a network error. What 2 parses the summary from httpManager.data.
	 */
	private Handler mhandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case NetworkConstants.MSG_NETWORK_ERROR:
				case NetworkConstants.MSG_SERVER_BIZ_ERROR:
					Toast.makeText(AnnuityInfoActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
					break;
				case NetworkConstants.MSG_TRANSACTION_SUCCESS:
					HealthInsuranceQueryBean healthBean = JsonParser.parseHealthInsurance(httpManager.data);
					if (healthBean != null){
						healthInsuranceBean = healthBean;
						refresh();
					}
					break;
			}

		}
	};

	private Handler mhandler2 = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case NetworkConstants.MSG_NETWORK_ERROR:
				case NetworkConstants.MSG_SERVER_BIZ_ERROR:
					// Only the list request moves page back. A failed summary request leaves page
					// unchanged.
					page--;
					Toast.makeText(AnnuityInfoActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
					break;
				case NetworkConstants.MSG_TRANSACTION_SUCCESS:
					// Keeps just the latest page. stopLoadMore later reads its size.
					mWorkFundDetailQueryBeans = JsonParser.parseWorkFundDetail(httpManager2.data);
					if (mWorkFundDetailQueryBeans != null){
						if (mWorkFundDetailQueryBeans.size() > 0){
							if (mAdapter == null){
								mAdapter = new AnnuityInfoAdapter(getApplicationContext(), mWorkFundDetailQueryBeans);
								lv_annuityinfo_list.setAdapter(mAdapter);
							}else{
								mAdapter.appendList(mWorkFundDetailQueryBeans);
								mAdapter.notifyDataSetChanged();
							}
						}
					}
					break;
			}
		}
	};

	private XListView.IXListViewListener listener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			mhandler2.postDelayed(new Runnable() {
				@Override
				public void run() {
					// mAdapter exists only once a first page has arrived in mhandler2.
					if (mAdapter != null) {
						mAdapter.notifyDataSetChanged();
					}
					lv_annuityinfo_list.stopRefresh();
				}
			}, 3000);
		}

		@Override
		public void onLoadMore() {
			mhandler2.postDelayed(new Runnable() {
				@Override
				public void run() {
					page++;
					// initData sends both the summary and the detail request, using the page just
					// raised.
					initData();
					if (mAdapter != null) {
						mAdapter.notifyDataSetChanged();
					}
					// Passes the size of the page parsed before this request, since the new reply
					// comes later through mhandler2.
					lv_annuityinfo_list.stopLoadMore(mWorkFundDetailQueryBeans == null ? 0 : mWorkFundDetailQueryBeans.size());
				}
			}, 3000);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_annuitydetailinfo);
		ViewUtils.inject(this);
		// Both managers must exist before initData, which sends through each of them.
		httpManager = new HttpManager(mhandler);
		httpManager2 = new HttpManager(mhandler2);
		initData();
		//加载更多
		lv_annuityinfo_list.setPullLoadEnable(true);
		lv_annuityinfo_list.setXListViewListener(listener);

	}

	private void initData() {
		// Read from a static field, so it must be set before this screen opens.
		String sino = AccountFragment.gsino;
		String msg = JsonBuilder.buildHealthInsuranceQuery(sino);
		httpManager.sendRequest(NetworkConstants.HTTP_URL, msg);
		// Each detail page holds 5 rows, the same size the consumption detail screen uses.
		String msg2=JsonBuilder.buildWorkFundDetailQuery(sino, page+"", "5");
		httpManager2.sendRequest(NetworkConstants.HTTP_URL,msg2);
	}

	@Override
	protected void init() {
		activity_base_title_tv.setText("医疗账户兑付查询");
		activity_back_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AnnuityInfoActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	/**
	 * Called only after a non-null summary has been stored in healthInsuranceBean.
	 */
	public void refresh() {
		tv_emp_name.setText(healthInsuranceBean.getEmpname());
		tv_work_id.setText(healthInsuranceBean.getSino());
		tv_gross_deposit.setText(healthInsuranceBean.getGrossdeposit());
	}
}
