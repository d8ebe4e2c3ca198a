/*
 * Lists annuity payout records, one row per WorkFundDetailQueryBean, showing its pay type, sum and
 * time. The adapter keeps the caller's list as its rows, and appendList adds later pages into that
 * list. The caller must then call notifyDataSetChanged so the new rows appear.
 */
package zero.android.whrailwaydemo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import zero.android.whrailwaydemo.R;
import zero.android.whrailwaydemo.bean.WorkFundDetailQueryBean;
import zero.android.whrailwaydemo.utils.CommonViewHolder;

/**
 * @类名: AnnuityInfoAdapter
 * @描述: 年金兑付信息查询
 * 
 */
public class AnnuityInfoAdapter extends BaseAdapter {

	private Context context;

	private List<WorkFundDetailQueryBean> mWorkFundDetailQueryBeans;

	public AnnuityInfoAdapter(Context context,
			List<WorkFundDetailQueryBean> mWorkFundDetailQueryBeans) {
		this.context = context;
		this.mWorkFundDetailQueryBeans = mWorkFundDetailQueryBeans;
	}

	public void appendList(List<WorkFundDetailQueryBean> list) {
		// Extends the same list object passed to the constructor; a null argument makes addAll
		// throw.
		mWorkFundDetailQueryBeans.addAll(list);
	}

	@Override
	public int getCount() {
		// Zero rows when the constructor was given null.
		return mWorkFundDetailQueryBeans == null ? 0
				: mWorkFundDetailQueryBeans.size();
	}

	@Override
	public Object getItem(int position) {
		// Neither an item object nor a stable id is offered for any row.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are built from item_annuitydetailinfo through the holder, which receives the
		// recycled convertView.
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
				R.layout.item_annuitydetailinfo);

		TextView tv_duifu_paytype = (TextView) cvh.convertView
				.findViewById(R.id.tv_duifu_paytype);
		TextView tv_duifu_sum = (TextView) cvh.convertView
				.findViewById(R.id.tv_duifu_sum);
		TextView tv_duifu_time = (TextView) cvh.convertView
				.findViewById(R.id.tv_duifu_time);

		tv_duifu_paytype.setText(mWorkFundDetailQueryBeans.get(position)
				.getPaytype());
		tv_duifu_sum.setText(mWorkFundDetailQueryBeans.get(position).getSum());
		tv_duifu_time.setText(mWorkFundDetailQueryBeans.get(position).getTime());

		return cvh.convertView;

	}

}
