/*
 * Shows the current user's medical insurance account: a header with number, name and deposit
 * total, and a paged list of payment records. Each requestData call sends two requests on separate
 * HttpManagers, one per handler, so the basic-info reply reaches mhandler and the records reply
 * reaches mhandler2. The insurance number comes from the static AccountFragment.gsino, which must
 * be set before this screen opens. Loading more raises page and calls requestData again, which
 * also re-sends the basic-info query and refreshes the header.
 */
package zero.android.whrailwaydemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import zero.android.whrailwaydemo.R;
import zero.android.whrailwaydemo.adapter.MedicalInfoAdapter;
import zero.android.whrailwaydemo.bean.HealthInSuranceDetailQueryBean;
import zero.android.whrailwaydemo.bean.HealthInsuranceQueryBean;
import zero.android.whrailwaydemo.constant.NetworkConstants;
import zero.android.whrailwaydemo.fragment.AccountFragment;
import zero.android.whrailwaydemo.net.HttpManager;
import zero.android.whrailwaydemo.net.JsonBuilder;
import zero.android.whrailwaydemo.net.JsonParser;
import zero.android.whrailwaydemo.view.XListView;

public class MedicalInfoActivity extends BaseActivity {

	/**
	 * Latest batch of records; its size goes to stopLoadMore.
	 */
	private List<HealthInSuranceDetailQueryBean> listbean;
	public HttpManager httpManager;
	public HttpManager httpManager2;

	public HealthInsuranceQueryBean healthInsuranceBean;
	public MedicalInfoAdapter mAdapter;

	@ViewInject(R.id.lv_meaccountinfo_list)
	XListView lv_meaccountinfo_list;

	@ViewInject(R.id.tv_emp_name)
	TextView tv_emp_name;
	@ViewInject(R.id.tv_gross_deposit)
	TextView tv_gross_deposit;
	@ViewInject(R.id.tv_si_no)
	TextView tv_si_no;

	/**
	 * Records page to ask for. It starts at 1 and is lowered again when a records request fails.
	 */
	private int page = 1;

	/**
	 * 医疗保险基本信息
	 */
	private Handler mhandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case NetworkConstants.MSG_NETWORK_ERROR:
				case NetworkConstants.MSG_SERVER_BIZ_ERROR:
					Toast.makeText(MedicalInfoActivity.this, "网络异常",
							Toast.LENGTH_SHORT).show();
					break;

				case NetworkConstants.MSG_TRANSACTION_SUCCESS:
					// Reads from httpManager, the manager built with this handler, so the data
					// belongs to the basic-info request.
					HealthInsuranceQueryBean healthBean = JsonParser
							.parseHealthInsurance(httpManager.data);
					if (healthBean != null) {
						// Only a non-null result replaces the header data, so refresh never runs
						// on a null bean.
						healthInsuranceBean = healthBean;
						refresh();
					}
					break;
			}
		}

	};
	/**
	 * 医疗保险缴费纪录
	 */
	private Handler mhandler2 = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case NetworkConstants.MSG_NETWORK_ERROR:
				case NetworkConstants.MSG_SERVER_BIZ_ERROR:
					// Undoes the increment made in onLoadMore, so the next attempt asks for the
					// same page.
					page--;
					Toast.makeText(MedicalInfoActivity.this, "网络异常",
							Toast.LENGTH_SHORT).show();
					break;

				case NetworkConstants.MSG_TRANSACTION_SUCCESS:
					listbean = JsonParser.parseHealthInsuranceDetail(httpManager2.data);
					if (listbean != null) {
						// An empty batch leaves both the list and page unchanged.
						if (listbean.size() > 0) {
							if (mAdapter == null) {
								mAdapter = new MedicalInfoAdapter(
										getApplicationContext(), listbean);
								lv_meaccountinfo_list.setAdapter(mAdapter);
							} else {
								mAdapter.appendList(listbean);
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
				public void run() {
					if (mAdapter != null) {
						mAdapter.notifyDataSetChanged();
					}
					lv_meaccountinfo_list.stopRefresh();
				}
			}, 3000);
		}

		@Override
		public void onLoadMore() {
			// After three seconds this asks for the next page, then closes the footer with the
			// size of the last parsed batch, or 0 if there is none.
			mhandler2.postDelayed(new Runnable() {
				public void run() {
					page = page + 1;
					requestData();
					if (mAdapter != null) {
						mAdapter.notifyDataSetChanged();
					}
					lv_meaccountinfo_list.stopLoadMore(listbean == null ? 0 : listbean.size());
				}
			}, 3000);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medicalinfo);
		ViewUtils.inject(this);
		lv_meaccountinfo_list.setPullLoadEnable(true); // 设置加载更多
		lv_meaccountinfo_list.setXListViewListener(listener);
		initData();
	}

	private void initData() {
		// Both managers must exist before requestData runs, because it uses both at once.
		httpManager = new HttpManager(mhandler);
		httpManager2 = new HttpManager(mhandler2);
		requestData();

	}

	@Override
	protected void init() {
		activity_base_title_tv.setText("医疗保险账户信息");
		activity_back_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MedicalInfoActivity.this, MainActivity.class);
				startActivity(intent);
				finish();

			}
		});
	}

	public void refresh() {
		// Called only from mhandler, after a non-null bean has been stored.
		tv_si_no.setText(healthInsuranceBean.getSino());
		tv_emp_name.setText(healthInsuranceBean.getEmpname());
		tv_gross_deposit.setText(healthInsuranceBean.getGrossdeposit());
	}

	public void requestData() {
		//获取个人医疗基本信息查询
		String sino = AccountFragment.gsino;

		String msg = JsonBuilder.buildHealthInsuranceQuery(sino);
		httpManager.sendRequest(NetworkConstants.HTTP_URL, msg);

		//获取个人医疗缴费历史明细查询
		String msg2 = JsonBuilder.buildHeathInsuranceDetailQuery(sino, ""
				+ page, "2");
		httpManager2.sendRequest(NetworkConstants.HTTP_URL, msg2);
	}

}
