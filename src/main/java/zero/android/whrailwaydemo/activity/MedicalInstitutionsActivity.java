/*
 * Switches between a medical-institution list and a pharmacy list in one container, driven by a
 * two-segment control, and shows the chosen city in the header. Both fragments are created in
 * onCreate. addHideFragment hides whichever fragment was shown last, then adds the new one on
 * first use or shows it again, so each fragment is added once and keeps its state between
 * switches. The city bean from the starting intent reaches both fragments through their public
 * fields.
 */
package zero.android.whrailwaydemo.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashSet;

import zero.android.whrailwaydemo.R;
import zero.android.whrailwaydemo.bean.CityListQueryBean;
import zero.android.whrailwaydemo.fragment.MedicalInstitutionsFragment;
import zero.android.whrailwaydemo.fragment.PharmacysFragment;
import zero.android.whrailwaydemo.view.SegmentMedicalInstituitionView;

/**
 * 医疗机构目录
 */
public class MedicalInstitutionsActivity extends Activity implements
		SegmentMedicalInstituitionView.OnSegmentChangeListener {

	private MedicalInstitutionsFragment medicalInstitutionsFragment;
	private PharmacysFragment pharmacysFragment;
	@ViewInject(R.id.sv_medicalinstitution)
	SegmentMedicalInstituitionView sv_medicalinstitution;

	@ViewInject(R.id.activity_back_icon)
	ImageView activity_back_icon;

	@ViewInject(R.id.iv_city_list)
	ImageView iv_city_list;

	@ViewInject(R.id.tv_city_name)
	TextView tv_city_name;

	/**
	 * Fragment currently shown; null until the first addHideFragment call.
	 */
	Fragment lastAddFragment;
	/**
	 * Fragments already in the container; used to choose between add and show.
	 */
	HashSet<Fragment> addedFragment = new HashSet<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medicalinstitutions);

		ViewUtils.inject(this);

		medicalInstitutionsFragment = new MedicalInstitutionsFragment();
		pharmacysFragment = new PharmacysFragment();
		initHeader();
		// Shows the institution fragment first if the left segment is selected, then starts
		// listening for segment changes.
		init();
		initCityInfo();
	}

	private void initCityInfo() {
		Intent intent = getIntent();
		if (intent != null) {
			if(intent.getSerializableExtra("cityinfo") != null){
				// Both fragments get the same bean. The commit() in init() is only scheduled, so
				// these fields are set before the first fragment is attached.
				CityListQueryBean cbean = (CityListQueryBean) intent.getSerializableExtra("cityinfo");
				medicalInstitutionsFragment.medicalCityinfo = cbean;
				pharmacysFragment.pharmacysCityinfo = cbean;
				String cityname = cbean.getCityname();
				// With no city name, the header keeps the text from the layout.
				if(cityname != null){
					tv_city_name.setText(cityname);
				}
			}

		}
	}

	private void init() {
		sv_medicalinstitution.isLeftSelected();
		if (sv_medicalinstitution.isLeftSelected()) {
			addHideFragment(medicalInstitutionsFragment);
		}
		sv_medicalinstitution.setOnSegmentChangeListener(this);
	}

	private void initHeader() {
		final Context context = getApplicationContext();
		activity_back_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				finish();
			}
		});
		iv_city_list.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context, CityListActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				finish();
			}
		});
	}

	@Override
	public void onSegmentChange() {
		if (sv_medicalinstitution.isLeftSelected()) {
			addHideFragment(medicalInstitutionsFragment);
		} else {
			addHideFragment(pharmacysFragment);
		}
	}
	/**
	 * 隐藏最后一个Fragment，对需要显示的Fragment首次进行设置
	 * 
	 * @param fragment
	 */
	private void addHideFragment(Fragment fragment) {
		FragmentTransaction fragmentTransaction = getFragmentManager()
				.beginTransaction();
		if (lastAddFragment != null)
			fragmentTransaction.hide(lastAddFragment);
		lastAddFragment = fragment;
		// On later visits only show is used, because FragmentManager does not allow the same
		// fragment instance to be added twice.
		if (addedFragment.contains(fragment))
			fragmentTransaction.show(fragment);
		else {
			fragmentTransaction.add(R.id.fragment_institutions_container,
					fragment);
			addedFragment.add(fragment);
		}
		// The hide and the add or show go through one commit, so the switch happens in a single
		// step.
		fragmentTransaction.commit();
	}
}
