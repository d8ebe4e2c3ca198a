/*
 * Lists treatment catalog entries, each row showing the id, name and factor of a
 * TreatmentCatalogBean. The list is held by reference. appendList adds a page to it and clearList
 * empties it in place, so a caller can reset with clearList and then refill with appendList,
 * calling notifyDataSetChanged after either.
 */
package zero.android.whrailwaydemo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import zero.android.whrailwaydemo.R;
import zero.android.whrailwaydemo.bean.TreatmentCatalogBean;
import zero.android.whrailwaydemo.utils.CommonViewHolder;

public class DiagnosisInfoAdapter extends BaseAdapter {

	private Context context;
	private List<TreatmentCatalogBean> mTreatmentCatalogBeans;

	public DiagnosisInfoAdapter(Context context,
			List<TreatmentCatalogBean> mTreatmentCatalogBeans) {
		this.context = context;
		this.mTreatmentCatalogBeans = mTreatmentCatalogBeans;
	}
	
	public void appendList(List<TreatmentCatalogBean> list) {
		// Adds to the shared list in place; throws if list is null.
		mTreatmentCatalogBeans.addAll(list);
	}
	public void clearList() {
		// Also empties the caller's list, since it is the same object; getCount then returns 0.
		mTreatmentCatalogBeans.clear();
	}
	@Override
	public int getCount() {
		return mTreatmentCatalogBeans == null ? 0 : mTreatmentCatalogBeans
				.size();
	}

	@Override
	public Object getItem(int position) {
		// No item object or id is offered per row.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder gets the recycled convertView and item_diagnosisinfo, and the three text
		// views are found inside it.
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
				R.layout.item_diagnosisinfo);
		TextView tv_fairid = (TextView) cvh.convertView
				.findViewById(R.id.tv_fairid);
		TextView tv_fairname = (TextView) cvh.convertView
				.findViewById(R.id.tv_fairname);
		TextView tv_factor = (TextView) cvh.convertView
				.findViewById(R.id.tv_factor);

		tv_fairid.setText(mTreatmentCatalogBeans.get(position).getFairid());
		tv_fairname.setText(mTreatmentCatalogBeans.get(position).getFairname());
		tv_factor.setText(mTreatmentCatalogBeans.get(position).getFactor());
		return cvh.convertView;
	}

}
