/*
 * Logs a user in from a username and password form, filling the fields from saved values at start
 * and saving them again on each valid attempt. onCreate ties HttpManager to mHandler, loads the
 * "userInfo" preferences into the fields, then wires the login button. The button checks both
 * fields, writes the preferences and sends the login request. mHandler turns the reply code into a
 * toast, and on success opens MainActivity with the parsed LoginBean and closes this screen.
 */
package zero.android.whrailwaydemo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import zero.android.whrailwaydemo.R;
import zero.android.whrailwaydemo.bean.LoginBean;
import zero.android.whrailwaydemo.constant.NetworkConstants;
import zero.android.whrailwaydemo.net.HttpManager;
import zero.android.whrailwaydemo.net.JsonBuilder;
import zero.android.whrailwaydemo.net.JsonParser;

public class LoginActivity extends BaseActivity {

	private static final String TAG = "Jpush";

	@ViewInject(R.id.et_username)
	EditText et_username;

	@ViewInject(R.id.et_psd)
	EditText et_psd;
	@ViewInject(R.id.cb_namepwd)
	CheckBox cb_namepwd;

	@ViewInject(R.id.bt_login)
	Button bt_login;

	private HttpManager httpMgr;


	private String pwd;
	private String userName ;

	/**
	 * Editor created on each valid login click; removeSp writes into it, so it stays null until
	 * the first such click.
	 */
	public SharedPreferences.Editor edit;
	public SharedPreferences sp;



	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ViewUtils.inject(this);
		httpMgr = new HttpManager(mHandler);

		initSp();
		goNextActivity();
	}

	private void initSp() {
		// Private preferences file shared by initSp and the login click, holding the keys name,
		// psd and isChecked.
		sp = getSharedPreferences("userInfo",Context.MODE_PRIVATE);
		boolean isChecked = sp.getBoolean("isChecked",false);//读取记住密码checkbox的状态
		sp.getBoolean("Auto",false);
		String name = sp.getString("name","");
		String psd = sp.getString("psd","");
		et_username.setText(name);
		et_psd.setText(psd);
		cb_namepwd.setChecked(isChecked);
		getUserPwd();
	}

	private void goNextActivity() {
		bt_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				userName = et_username.getText().toString().trim();
				pwd = et_psd.getText().toString().trim();
				// The username must be exactly ten digits, e.g. "0123456789"; anything else shows
				// a toast and moves the cursor to the end.
				if(!userName.matches("^(\\d{10})$")){
					Toast.makeText(LoginActivity.this,"用户名长度为10位!",Toast.LENGTH_LONG).show();
					et_username.setSelection(userName.length());
				}else if(!pwd.matches("^[a-zA-Z0-9_\u4e00-\u9fa5]{6}$")){
					Toast.makeText(LoginActivity.this,"密码长度为6位",Toast.LENGTH_LONG).show();
					et_psd.setSelection(pwd.length());
				}else {
					edit = sp.edit();
					edit.putString("name",userName);
					edit.putString("psd",pwd);
					if(cb_namepwd.isChecked()){
						edit.putBoolean("isChecked",true);
					}else{
						// When the box is unchecked, removeSp adds its changes to this same
						// editor, and the commit below writes them.
						removeSp();
					}
					edit.commit();

					String msg = JsonBuilder.buildLogin(userName, pwd);
					httpMgr.sendRequest(NetworkConstants.HTTP_URL, msg);
				}
			}
		});
	}

	/**
	 * 获取软键盘焦点
	 */
	public void getUserPwd(){
		// Runs after the saved values are loaded, so the copied username, password and cursor
		// position reflect them.
		et_username.requestFocus();
		userName = et_username.getText().toString().trim();
		pwd = et_psd.getText().toString().trim();
		et_username.setSelection(userName.length());
	}
	public void removeSp(){
		edit.remove("psd");
		edit.putBoolean("isChecked",false);
	}

	@Override
	protected void init() {
		activity_base_title_tv.setText("登陆");

	}

	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case NetworkConstants.MSG_SERVER_BIZ_ERROR:
					Toast.makeText(getApplicationContext(), "登录失败",
							Toast.LENGTH_SHORT).show();
					break;
				case NetworkConstants.MSG_TRANSACTION_SUCCESS:
					// The parsed bean reaches MainActivity under the key "登录返回信息", and the
					// receiver must read that same key.
					LoginBean bean = JsonParser.parseLogin(httpMgr.data);
					Intent intent = new Intent(LoginActivity.this,MainActivity.class);
					intent.putExtra("登录返回信息",bean);
					startActivity(intent);
					finish();
					Toast.makeText(getApplicationContext(), "登录成功",
							Toast.LENGTH_SHORT).show();
					break;
				case NetworkConstants.MSG_NO_ACCPWD:
					Toast.makeText(LoginActivity.this.getApplicationContext(),
							"账号或密码错误", Toast.LENGTH_SHORT).show();
					break;

				case NetworkConstants.MSG_NO_ACCOUNT:
					Toast.makeText(LoginActivity.this.getApplicationContext(),
							"账号不存在", Toast.LENGTH_SHORT).show();
					break;
				// Any reply code without its own case above gets the generic failure toast.
				default:
					Toast.makeText(getApplicationContext(), "登录失败",
							Toast.LENGTH_SHORT).show();
					break;
			}

		}
	};





}
