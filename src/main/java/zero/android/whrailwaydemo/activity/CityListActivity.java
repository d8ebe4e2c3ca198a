/*
 * Loads the city list once when the screen is created, with an empty query, and shows it in a
 * grid. A successful reply is parsed from httpManager.data into cityListQueryBeans, which fills a
 * new adapter, and the tap listener is then attached. Tapping a city opens
 * MedicalInstitutionsActivity with the chosen bean and closes this screen. The back icon also
 * opens MedicalInstitutionsActivity.
 */
package zero.android.whrailwaydemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import zero.android.whrailwaydemo.R;
import zero.android.whrailwaydemo.adapter.CityListAdapter;
import zero.android.whrailwaydemo.bean.CityListQueryBean;
import zero.android.whrailwaydemo.constant.NetworkConstants;
import zero.android.whrailwaydemo.net.HttpManager;
import zero.android.whrailwaydemo.net.JsonBuilder;
import zero.android.whrailwaydemo.net.JsonParser;

/**
 * 城市列表
 */
public class CityListActivity extends BaseActivity {
	@ViewInject(R.id.gv_citylist) GridView gv_citylist;
	private List<CityListQueryBean> cityListQueryBeans;
	private HttpManager httpManager;
	private CityListAdapter mAdapter;
	private CityListQueryBean cityListQueryBean;

	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case NetworkConstants.MSG_NETWORK_ERROR:
				case NetworkConstants.MSG_SERVER_BIZ_ERROR:
					Toast.makeText(CityListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
					break;
				case NetworkConstants.MSG_TRANSACTION_SUCCESS:
					cityListQueryBeans = JsonParser.parseCityList(httpManager.data);
					// Each successful reply builds a new adapter over the freshly parsed list.
					mAdapter = new CityListAdapter(getApplicationContext(),cityListQueryBeans );
					gv_citylist.setAdapter(mAdapter);
					// The tap listener is set only after data arrives, so taps on the grid do
					// nothing before then.
					cityOnClick();
					mAdapter.notifyDataSetChanged();
					break;
			}
		}

	};



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_citylist);
		ViewUtils.inject(this);
		initData();
	}

	protected void cityOnClick() {
		//gridView所显示的item的点击事件
		gv_citylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getApplicationContext(), MedicalInstitutionsActivity.class);
				// The bean goes to MedicalInstitutionsActivity under "cityinfo".
				intent.putExtra("cityinfo", cityListQueryBeans.get(position));
				startActivity(intent);
				finish();
			}
		});
	}


	/**
	 * 城市列表查询
	 * **/
	private void initData() {
		cityListQueryBean = new CityListQueryBean();
		httpManager=new HttpManager(handler);
		String msg=JsonBuilder.buildCityListQuery("");
		httpManager.sendRequest(NetworkConstants.HTTP_URL, msg);
	}

	@Override
	protected void init() {
		activity_base_title_tv.setText("城市列表");
		activity_back_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back starts a new MedicalInstitutionsActivity instead of returning to an earlier
				// one.
				Intent intent = new Intent(CityListActivity.this, MedicalInstitutionsActivity.class);
				startActivity(intent);
				finish();

			}
		});
		
	}
}
