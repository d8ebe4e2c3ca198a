/*
 * Shows social insurance payments, one item_sipayment row per SocialInsurancePaymentBean, holding
 * the pay month, the base and four payment amounts. The bean list is shared with the caller, and
 * appendList adds to its end. getCount and getView read it by position.
 */
package zero.android.whrailwaydemo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import zero.android.whrailwaydemo.R;
import zero.android.whrailwaydemo.bean.SocialInsurancePaymentBean;
import zero.android.whrailwaydemo.utils.CommonViewHolder;

/**
 *社保缴费
 */
public class SiPaymentAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference, not copied; appendList needs it non-null.
	 */
	private List<SocialInsurancePaymentBean> mSocialInsurancePaymentBeans;

	public SiPaymentAdapter(Context context, List<SocialInsurancePaymentBean> mSocialInsurancePaymentBeans) {
		this.context = context;
		this.mSocialInsurancePaymentBeans = mSocialInsurancePaymentBeans;
	}

	public void appendList(List<SocialInsurancePaymentBean> list) {
		// Appends in batch order with no duplicate check; the view refreshes only after
		// notifyDataSetChanged, which is not called here.
		mSocialInsurancePaymentBeans.addAll(list);
	}

	@Override
	public int getCount() {
		// A null list reads as zero rows.
		return mSocialInsurancePaymentBeans == null ? 0 : mSocialInsurancePaymentBeans.size();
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
		// The row returned is cvh.convertView from the item_sipayment layout.
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.item_sipayment);
		TextView tv_yearmonthspays = (TextView) cvh.convertView.findViewById(R.id.tv_yearmonthspays);
		TextView tv_radix = (TextView) cvh.convertView.findViewById(R.id.tv_radix);
		TextView tv_endowment_payment = (TextView) cvh.convertView.findViewById(R.id.tv_endowment_payment);
		TextView tv_medical_payment = (TextView) cvh.convertView.findViewById(R.id.tv_medical_payment);
		TextView tv_unemployment_payment = (TextView) cvh.convertView.findViewById(R.id.tv_unemployment_payment);
		TextView tv_annuity_payment = (TextView) cvh.convertView.findViewById(R.id.tv_annuity_payment);
		// The month is shown as stored, while the base and the four amounts come from getters that
		// give "0.00" for null, so those cells show a zero rather than a gap.
		tv_yearmonthspays.setText(mSocialInsurancePaymentBeans.get(position).getYearmonthspays());
		tv_radix.setText(mSocialInsurancePaymentBeans.get(position).getRadix());
		// eipay fills the endowment column, mipay medical, lipay unemployment and njpay annuity.
		tv_endowment_payment.setText(mSocialInsurancePaymentBeans.get(position).getEipay());
		tv_medical_payment.setText(mSocialInsurancePaymentBeans.get(position).getMipay());
		tv_unemployment_payment.setText(mSocialInsurancePaymentBeans.get(position).getLipay());
		tv_annuity_payment.setText(mSocialInsurancePaymentBeans.get(position).getNjpay());
		return cvh.convertView;
	}
}
