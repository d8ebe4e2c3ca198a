/*
 * Hosts three pages switched by main_rg and fills the account page from a query sent at start.
 * onCreate needs a LoginBean in the intent. It passes the bean to personalFragment and puts its
 * sino into the static AccountFragment.gsino. It then checks the account tab so that page appears,
 * and sends a query built from the sino, whose reply handler parses into accountFragment. Each
 * page is added to the container once and afterwards only hidden or shown, so a page keeps its
 * views and data across tab switches.
 */
package zero.android.whrailwaydemo.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashSet;

import zero.android.whrailwaydemo.R;
import zero.android.whrailwaydemo.bean.LoginBean;
import zero.android.whrailwaydemo.bean.PersonInfoQueryBean;
import zero.android.whrailwaydemo.constant.Constants;
import zero.android.whrailwaydemo.constant.NetworkConstants;
import zero.android.whrailwaydemo.fragment.AccountFragment;
import zero.android.whrailwaydemo.fragment.NewsFragment;
import zero.android.whrailwaydemo.fragment.PersonalFragment;
import zero.android.whrailwaydemo.net.HttpManager;
import zero.android.whrailwaydemo.net.JsonBuilder;
import zero.android.whrailwaydemo.net.JsonParser;

/**
 * 主界面：账户、新闻、个人三个标签
 */
public class MainActivity extends Activity implements RadioGroup.OnCheckedChangeListener {

	@ViewInject(R.id.main_rg)
	RadioGroup main_rg;

	private AccountFragment accountFragment;
	private NewsFragment newsFragment;
	private PersonalFragment personalFragment;
	private HttpManager httpManager;

	/**
	 * The page currently shown; null until the first tab is checked, so the first switch hides
	 * nothing.
	 */
	Fragment lastAddFragment;
	/**
	 * Pages already added to main_fragment_container; a page found here is shown instead of being
	 * added again.
	 */
	HashSet<Fragment> addedFragment = new HashSet<Fragment>();

	/**
	 * Created on the main thread along with the activity, so HttpManager's replies are handled
	 * there; both failure codes give the same toast.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case NetworkConstants.MSG_NETWORK_ERROR:
				case NetworkConstants.MSG_SERVER_BIZ_ERROR:
					Toast.makeText(MainActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
					break;
				case NetworkConstants.MSG_TRANSACTION_SUCCESS:
					PersonInfoQueryBean bean = JsonParser.parsePersonInfo(httpManager.data);
					// A reply that parses to null leaves the account page as it was.
					if (bean != null) {
						accountFragment.personInfoBean = bean;
						accountFragment.refresh();
					}
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LoginBean loginBean = (LoginBean) getIntent().getSerializableExtra(Constants.USER_LOGIN_REPON);
		// Started without a login (back icons, quit), this screen closes and uncovers what lies below.
		if (loginBean == null) {
			finish();
			return;
		}
		setContentView(R.layout.activity_main);
		ViewUtils.inject(this);

		accountFragment = new AccountFragment();
		newsFragment = new NewsFragment();
		personalFragment = new PersonalFragment();
		personalFragment.loginbean = loginBean;
		AccountFragment.gsino = loginBean.getSino();

		// The listener is set before check() so that checking the account tab runs
		// onCheckedChanged and adds the first page.
		main_rg.setOnCheckedChangeListener(this);
		main_rg.check(R.id.main_rb_account);

		httpManager = new HttpManager(handler);
		httpManager.sendRequest(NetworkConstants.HTTP_URL, JsonBuilder.buildPersonInfoQuery(loginBean.getSino()));
		personalFragment.checkVersion();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.main_rb_account:
				addHideFragment(accountFragment);
				break;
			case R.id.main_rb_news:
				addHideFragment(newsFragment);
				break;
			case R.id.main_rb_person:
				addHideFragment(personalFragment);
				break;
		}
	}

	/**
	 * 隐藏上一个Fragment，显示选中的Fragment，首次显示时添加
	 */
	private void addHideFragment(Fragment fragment) {
		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		if (lastAddFragment != null)
			fragmentTransaction.hide(lastAddFragment);
		lastAddFragment = fragment;
		// Example: tapping account, news, account first adds account, then hides it and adds news,
		// then hides news and shows account.
		if (addedFragment.contains(fragment))
			fragmentTransaction.show(fragment);
		else {
			fragmentTransaction.add(R.id.main_fragment_container, fragment);
			addedFragment.add(fragment);
		}
		fragmentTransaction.commit();
	}
}
