/*
 * Lists drug stores, one item_pharmacys row per bean, showing its name, address, telephone and
 * sylx. The bean list is shared with the caller, and appendList grows it at the end. getCount and
 * getView read it by position.
 */
package zero.android.whrailwaydemo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import zero.android.whrailwaydemo.R;
import zero.android.whrailwaydemo.bean.DesignatedDrugStoreQueryBean;
import zero.android.whrailwaydemo.utils.CommonViewHolder;

/**
 * 定点药店
 */
public class PharmacysAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference, so the caller's list and the adapter see the same changes; it must be
	 * non-null before appendList is called.
	 */
	private List<DesignatedDrugStoreQueryBean> mDrugStores;

	public PharmacysAdapter(Context context, List<DesignatedDrugStoreQueryBean> mDrugStores) {
		this.context = context;
		this.mDrugStores = mDrugStores;
	}
	public void appendList(List<DesignatedDrugStoreQueryBean> list) {
		// Adds the batch at the end in its own order and keeps duplicates; the list view shows the
		// new rows only after notifyDataSetChanged, which is not called here.
		mDrugStores.addAll(list);
	}
	@Override
	public int getCount() {
		// A null list reads as zero rows.
		return mDrugStores == null ? 0 : mDrugStores.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The returned row is cvh.convertView, built from the item_pharmacys layout.
		CommonViewHolder cvh=CommonViewHolder.getCVH(convertView,context, R.layout.item_pharmacys);
		TextView tv_pharmacy_medic_name = (TextView) cvh.convertView.findViewById(R.id.tv_pharmacy_medic_name);
		TextView tv_pharmacy_address = (TextView) cvh.convertView.findViewById(R.id.tv_pharmacy_address);
		TextView tv_pharmacy_telephone = (TextView) cvh.convertView.findViewById(R.id.tv_pharmacy_telephone);
		TextView tv_medicalinstutionsylx= (TextView) cvh.convertView.findViewById(R.id.tv_medicalinstutionsylx);
		// Each of the four text views is filled from the bean at this position.
		tv_pharmacy_medic_name.setText(mDrugStores.get(position).getMedicname());
		tv_pharmacy_address.setText(mDrugStores.get(position).getAddress());
		tv_pharmacy_telephone.setText(mDrugStores.get(position).getTelephone());
		tv_medicalinstutionsylx.setText(mDrugStores.get(position).getSylx());
		return cvh.convertView;
	}
}
