/*
 * Lists designated medical institutions, each row showing a
 * DesignatedMedicalInstitutionQueryBean's name, address, telephone and type. The adapter uses the
 * list it was built with as its rows. appendList adds later pages into that list, after which the
 * caller calls notifyDataSetChanged.
 */
package zero.android.whrailwaydemo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import zero.android.whrailwaydemo.R;
import zero.android.whrailwaydemo.bean.DesignatedMedicalInstitutionQueryBean;
import zero.android.whrailwaydemo.utils.CommonViewHolder;

public class MedicalInstitutionsAdapter extends BaseAdapter {

	private Context context;
	private List<DesignatedMedicalInstitutionQueryBean> mMedicalInstitutions;

	public MedicalInstitutionsAdapter(Context context,
			List<DesignatedMedicalInstitutionQueryBean> mMedicalInstitutions) {
		this.context = context;
		// Stored by reference; the caller and this adapter see the same list.
		this.mMedicalInstitutions = mMedicalInstitutions;
	}

	/**
	 * The parameter shares the field's name, so this. is needed to reach the field; without it
	 * addAll would add the argument to itself.
	 */
	public void appendList(
			List<DesignatedMedicalInstitutionQueryBean> mMedicalInstitutions) {
		this.mMedicalInstitutions.addAll(mMedicalInstitutions);
	}
	@Override
	public int getCount() {
		// A null list gives zero rows.
		return mMedicalInstitutions == null ? 0 : mMedicalInstitutions.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem is null and getItemId is 0 for every row, so selection code must go to the list
		// itself.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder receives the recycled convertView and item_medicalinstitutions; the four text
		// views are found in its view.
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
				R.layout.item_medicalinstitutions);
		TextView tv_medic_name = (TextView) cvh.convertView
				.findViewById(R.id.tv_medic_name);
		TextView tv_address = (TextView) cvh.convertView
				.findViewById(R.id.tv_address);
		TextView tv_telephone = (TextView) cvh.convertView
				.findViewById(R.id.tv_telephone);
		TextView tv_medicalsylx = (TextView) cvh.convertView
				.findViewById(R.id.tv_medicalsylx);

		tv_medic_name.setText(mMedicalInstitutions.get(position).getMedicname());
		tv_address.setText(mMedicalInstitutions.get(position).getAddress());
		tv_telephone.setText(mMedicalInstitutions.get(position).getTelephone());
		// The type column comes from getSylx() on the record at this position.
		tv_medicalsylx.setText(mMedicalInstitutions.get(position).getSylx());

		return cvh.convertView;
	}

}
