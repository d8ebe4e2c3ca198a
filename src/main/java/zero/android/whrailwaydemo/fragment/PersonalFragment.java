/*
 * Shows the signed-in user's details from loginbean and offers an app upgrade and a confirmation
 * dialog that brings MainActivity back, inside the layout given by getLayoutRes. checkVersion
 * sends a version query; mHandler handles the reply and sets mIsNew and appUrl. Tapping the update
 * area then either asks to download that APK or reports that the app is current. A downloaded APK
 * goes to the installer only if it has this app's package name and the same signatures as the
 * installed copy; otherwise it is deleted. The text fields are refilled from loginbean each time
 * the fragment starts.
 */
package zero.android.whrailwaydemo.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.Arrays;

import zero.android.whrailwaydemo.OnDownloadListener;
import zero.android.whrailwaydemo.R;
import zero.android.whrailwaydemo.activity.LoginActivity;
import zero.android.whrailwaydemo.activity.MainActivity;
import zero.android.whrailwaydemo.bean.LoginBean;
import zero.android.whrailwaydemo.bean.NewestVersion;
import zero.android.whrailwaydemo.constant.NetworkConstants;
import zero.android.whrailwaydemo.net.HttpManager;
import zero.android.whrailwaydemo.net.HttpZeroOneUtils;
import zero.android.whrailwaydemo.net.JsonBuilder;
import zero.android.whrailwaydemo.net.JsonParser;

public class PersonalFragment extends BaseFragment {

	/**
	 * Must be set before the view is created, because initIcon and refresh read it without a null
	 * check.
	 */
	public LoginBean loginbean;
	private View view;
	@ViewInject(R.id.tv_unit_name)
	TextView tv_unit_name;// 单位
	@ViewInject(R.id.tv_si_no)
	TextView tv_si_no;// 社保卡号
	@ViewInject(R.id.tv_si_id)
	TextView tv_si_id;// 身份证号
	@ViewInject(R.id.tv_work_id)
	TextView tv_work_id;// 员工号
	@ViewInject(R.id.tv_emp_name)
	TextView tv_emp_name;// 姓名
	@ViewInject(R.id.tv_birthday)
	TextView tv_birthday;// 生日
	@ViewInject(R.id.tv_sex_name)
	TextView tv_sex_name;// 性别
	@ViewInject(R.id.iv_personal_icon)
	ImageView iv_personal_icon;// 图标
	// ---------版本更新
	@ViewInject(R.id.tv_verson_num)
	TextView tv_verson_num;// 版本号
	@ViewInject(R.id.iv_personal_upgrade)
	ImageView iv_personal_upgrade;// 更新
	@ViewInject(R.id.framelayuot_verson_update)
	FrameLayout framelayuot_verson_update;// 系统更新点击区域
	// -----------退出系统
	@ViewInject(R.id.framelayout_logout)
	FrameLayout framelayout_logout; // 退出布局
	boolean init;

	private LoginActivity loginAct;
	/**
	 * Compared for exact string equality with the server's version number, and also shown as the
	 * version label.
	 */
	private String currVersion = "V1.1"; // 当前版本号
	private HttpManager httpMgr;
	/**
	 * Stays false until a version reply reports a different number; while it is false, the update
	 * area shows only a toast.
	 */
	private boolean mIsNew = false;
	/**
	 * Download address from the latest version reply; it is emptied when the app is current or
	 * after a verified install has been started.
	 */
	private String appUrl = "";

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		this.view = v;

		super.onViewCreated(v, savedInstanceState);

		ViewUtils.inject(this, view);
		titleTv.setText("个人信息");
		// initIcon reads mIsNew as it stands at this moment, so a version reply that arrives later
		// does not change the upgrade icon.
		initIcon();
		initLister();

	}

	/**
	 * 监测是否有最新版本
	 */
	public void checkVersion() {
		// Created on the first check and reused afterwards, so mHandler receives the replies of
		// every later check.
		if (httpMgr == null) {
			httpMgr = new HttpManager(mHandler);
		}

		String msg = JsonBuilder.buildCheckVersion();
		httpMgr.sendRequest(NetworkConstants.HTTP_URL, msg);
	}

	private void initLister() {
		framelayuot_verson_update.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showCheckVersion(mIsNew);
			}
		});
		
		framelayout_logout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				quitApplication();
			}
		});
	}

	/**
	 * Confirming runs downloadapk with the current appUrl; the other button only closes the
	 * dialog.
	 */
	private void showCheckVersion(boolean IsNew) {
		if (IsNew) {
			new AlertDialog.Builder(getActivity())
					.setTitle("系统提示")// 设置对话框标题
					.setMessage("确定更新系统？")// 设置显示的内容
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {// 添加确定按钮
								@Override
								public void onClick(DialogInterface dialog,
										int which) {// 确定按钮的响应事件
									downloadapk();
								}
							}).setNegativeButton("返回",// 添加返回按钮
							new DialogInterface.OnClickListener() {// 响应事件
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).show();// 显示此对话框
		} else {
			Toast.makeText(view.getContext(), "系统版本最新", Toast.LENGTH_LONG)
					.show();
		}
	}

	private void checkversion() {
	}

	/**
	 * 退出应用
	 */
	private void quitApplication() {
		new AlertDialog.Builder(getActivity())
				.setTitle("系统提示")// 设置对话框标题
				.setMessage("确定退出系统？")// 设置显示的内容
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {// 添加确定按钮
							@Override
							public void onClick(DialogInterface dialog,
									int which) {// 确定按钮的响应事件
								Intent intent = new Intent();
								intent.setClass(getActivity(),
										MainActivity.class);
								// CLEAR_TOP finishes the activities that sit above an existing
								// MainActivity in this task.
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);

							}
						}).setNegativeButton("返回",// 添加返回按钮
						new DialogInterface.OnClickListener() {// 响应事件
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).show();// 显示此对话框
	}

	/**
	 * 下载app
	 */
	private void downloadapk() {
		// The APK is saved under the external storage root, and the listener receives the
		// downloaded file or the failure.
		File dir = Environment.getExternalStorageDirectory();
		HttpZeroOneUtils.download(appUrl, dir, new OnDownloadListener() {

			@Override
			public void onSuccess(File file) {
				// Checking before installing keeps an APK that is a different package, or is
				// signed differently, away from the installer; the file is deleted so that it does
				// not stay on storage.
				if (!isSignedLikeThisApp(file)) {
					file.delete();
					Toast.makeText(getActivity(), "安装包校验失败", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				autoSetup(file);
				// Clearing this state makes the next tap on the update area show the up-to-date
				// toast instead of downloading again.
				mIsNew = false;
				appUrl = "";
			}

			@Override
			public void onFail() {
				Toast.makeText(getActivity(), "下载失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 安装包与当前应用包名、签名一致
	 */
	private boolean isSignedLikeThisApp(File file) {
		// The archive's package info is read together with its signatures; a null result means the
		// file could not be parsed as a package.
		PackageManager pm = getActivity().getPackageManager();
		String pkg = getActivity().getPackageName();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || !pkg.equals(archive.packageName)
				|| archive.signatures == null) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(pkg,
					PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the two signature arrays element by element and in order, so
			// a different count or a different order also gives false.
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 自动安装app
	 */
	private void autoSetup(File file) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// NEW_TASK lets the installer open in its own task; the data URI points at the downloaded
		// file, with the package-archive MIME type.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NetworkConstants.MSG_SERVER_BIZ_ERROR:
				Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT)
						.show();
				break;
			case NetworkConstants.MSG_TRANSACTION_SUCCESS:
				NewestVersion newestVersion = JsonParser
						.parseNewestVersion(httpMgr.data);
				// Any difference counts as a newer version: with currVersion V1.1, a reply of V1.2
				// sets mIsNew and stores its url, while a reply of V1.1 clears both.
				if (newestVersion.getVno().equals(currVersion)) {
					mIsNew = false;
					appUrl = "";
				} else {
					mIsNew = true;
					appUrl = newestVersion.getUrl();
				}
				break;
			}
		}
	};

	private void initIcon() {
		// Without a known newer version the icon is INVISIBLE, which keeps its space in the layout.
		if (!mIsNew) {
			iv_personal_upgrade.setVisibility(View.INVISIBLE);
		}

		BitmapUtils bitmapUtils = new BitmapUtils(getActivity());
		// The avatar address is HEAD_URL, followed by the same number shown in tv_si_no and the
		// .jpg suffix.
		bitmapUtils.display(iv_personal_icon, NetworkConstants.HEAD_URL
				+ loginbean.getSino() + ".jpg");
	}

	@Override
	protected int getLayoutRes() {

		return R.layout.fragment_personal;
	}

	@Override
	public void onStart() {

		super.onStart();
		// Refreshing on every start keeps the fields in step with loginbean if it was replaced
		// while the fragment was stopped.
		refresh();
	}

	@Override
	public void refresh() {

		tv_unit_name.setText(loginbean.getUnitname());
		tv_si_no.setText(loginbean.getSino());
		tv_si_id.setText(loginbean.getSiid());
		tv_work_id.setText(loginbean.getWorkid());
		tv_emp_name.setText(loginbean.getEmpname());
		tv_birthday.setText(loginbean.getBirthday());
		tv_sex_name.setText(loginbean.getSexname());
		tv_verson_num.setText(currVersion);
	}

}
