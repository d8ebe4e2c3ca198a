/*
 * Renders medical consumption detail records, one row per MedicalConsumptionDetailBean, with six
 * text fields filled from the bean's getters. The adapter keeps the list it is given as its row
 * source, and appendList adds later pages into that same list. After appending, the caller must
 * call notifyDataSetChanged for the ListView to show the new rows.
 */
package zero.android.whrailwaydemo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import zero.android.whrailwaydemo.R;
import zero.android.whrailwaydemo.bean.MedicalConsumptionDetailBean;
import zero.android.whrailwaydemo.utils.CommonViewHolder;

public class AnnuityConsumeDetailAdapter extends BaseAdapter {

	private Context context;

	private List<MedicalConsumptionDetailBean> mMedicalConsumptionDetails;

	public AnnuityConsumeDetailAdapter(Context context,
			List<MedicalConsumptionDetailBean> medicalConsumptionDetailBeans) {
		this.context = context;
		// Stored by reference, so the caller's list and this adapter's rows are the same object.
		this.mMedicalConsumptionDetails = medicalConsumptionDetailBeans;
	}

	public void appendList(List<MedicalConsumptionDetailBean> list) {
		// Grows the shared list in place; addAll throws if list is null, and the backing list must
		// be non-null and modifiable.
		mMedicalConsumptionDetails.addAll(list);
	}

	@Override
	public int getCount() {
		// A null backing list shows as zero rows instead of failing.
		return mMedicalConsumptionDetails == null ? 0
				: mMedicalConsumptionDetails.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows expose no item object or id: getItem is null and getItemId is 0 for every position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getCVH is handed the recycled convertView and this row layout; the row's text views are
		// looked up from the holder's convertView.
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
				R.layout.item_annuityconsumedetail);
		TextView tv_strike_date = (TextView) cvh.convertView
				.findViewById(R.id.tv_strike_date);
		TextView tv_charge_type = (TextView) cvh.convertView
				.findViewById(R.id.tv_charge_type);
		TextView tv_medic_type = (TextView) cvh.convertView
				.findViewById(R.id.tv_medic_type);
		TextView tv_medic_name = (TextView) cvh.convertView
				.findViewById(R.id.tv_medic_name);
		TextView tv_total_paymen = (TextView) cvh.convertView
				.findViewById(R.id.tv_total_paymen);
		TextView tv_account_pay = (TextView) cvh.convertView
				.findViewById(R.id.tv_account_pay);

		// Each field comes from the record at this position; the ListView asks only for positions
		// below getCount().
		tv_strike_date.setText(mMedicalConsumptionDetails.get(position)
				.getStrikedate());
		tv_charge_type.setText(mMedicalConsumptionDetails.get(position)
				.getChargetype());
		tv_medic_type.setText(mMedicalConsumptionDetails.get(position)
				.getMedictype());
		tv_medic_name.setText(mMedicalConsumptionDetails.get(position)
				.getMedicname());
		tv_total_paymen.setText(mMedicalConsumptionDetails.get(position)
				.getTotalpayment());
		tv_account_pay.setText(mMedicalConsumptionDetails.get(position)
				.getAccountpay());
		return cvh.convertView;
	}

}
