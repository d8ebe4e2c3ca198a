/*
 * Lists medical insurance detail records, each row showing a business date, a transfer total and a
 * transfer date from a HealthInSuranceDetailQueryBean. The adapter keeps the caller's list as its
 * data. appendList adds later pages into that list, and the caller then calls notifyDataSetChanged
 * to redraw. There is no clear method, so rows only accumulate unless a new adapter is built.
 */
package zero.android.whrailwaydemo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import zero.android.whrailwaydemo.R;
import zero.android.whrailwaydemo.bean.HealthInSuranceDetailQueryBean;
import zero.android.whrailwaydemo.utils.CommonViewHolder;

public class MedicalInfoAdapter extends BaseAdapter {

	private Context context;
	private List<HealthInSuranceDetailQueryBean> mHealthInSuranceDetailQueryBeans;

	public MedicalInfoAdapter(Context context,
			List<HealthInSuranceDetailQueryBean> mHealthInSuranceDetailQueryBeans) {
		this.context = context;
		// The caller's list is kept as is, so changes made by either side show in the other.
		this.mHealthInSuranceDetailQueryBeans = mHealthInSuranceDetailQueryBeans;
	}

	public void appendList(List<HealthInSuranceDetailQueryBean> list) {
		// Appends in place to the backing list; addAll throws if list is null.
		mHealthInSuranceDetailQueryBeans.addAll(list);
	}

	@Override
	public int getCount() {
		// Zero rows if the adapter was built with null.
		return mHealthInSuranceDetailQueryBeans == null ? 0
				: mHealthInSuranceDetailQueryBeans.size();
	}

	@Override
	public Object getItem(int position) {
		// No item object or id is exposed for any position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
				R.layout.item_medicalinfo);
		TextView tv_bussiness_date = (TextView) cvh.convertView
				.findViewById(R.id.tv_bussiness_date);
		TextView tv_transfer_total = (TextView) cvh.convertView
				.findViewById(R.id.tv_transfer_total);
		TextView tv_transfer_date = (TextView) cvh.convertView
				.findViewById(R.id.tv_transfer_date);

		// Each setText reads the record at position afresh from the shared list.
		tv_bussiness_date.setText(mHealthInSuranceDetailQueryBeans
				.get(position).getBussinessdate());
		tv_transfer_total.setText(mHealthInSuranceDetailQueryBeans
				.get(position).getTransfertotal());
		tv_transfer_date.setText(mHealthInSuranceDetailQueryBeans
				.get(position).getTransferdate());
		return cvh.convertView;
	}

}
