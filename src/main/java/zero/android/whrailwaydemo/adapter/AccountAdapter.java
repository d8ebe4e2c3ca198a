/*
 * Fills a fixed four-row list that pairs each label in items with one account value from a single
 * PersonInfoQueryBean. getView takes the row's label from items by position and uses a switch on
 * the same position to pick the bean getter. Because of this, the order of items and the order of
 * the switch cases must match.
 */
package zero.android.whrailwaydemo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import zero.android.whrailwaydemo.R;
import zero.android.whrailwaydemo.bean.PersonInfoQueryBean;
import zero.android.whrailwaydemo.utils.CommonViewHolder;

/**
 * @类名: AccountAdapter
 * @描述: 账户查询
 */
public class AccountAdapter extends BaseAdapter {

	private String[] items = { "医保账号", "医保账户余额", "养老保险号", "企业年金账号" };

	private Context context;

	private PersonInfoQueryBean personInfoBean;

	public AccountAdapter(Context context, PersonInfoQueryBean personInfoBean) {
		this.context = context;
		this.personInfoBean = personInfoBean;
	}

	@Override
	public int getCount() {
		// items is never reassigned, so the count is always 4.
		return items == null ? 0 : items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
				R.layout.item_account);
		TextView tv_items = (TextView) cvh.convertView
				.findViewById(R.id.tv_items);
		TextView tv_personinfo = (TextView) cvh.convertView
				.findViewById(R.id.tv_personinfo);

		tv_items.setText(items[position]);
		// Position picks the bean field, e.g. position 1 pairs the second label with
		// getGrossdeposit(); adding a label to items needs a matching case here.
		switch (position) {
		case 0:
			tv_personinfo.setText(personInfoBean.getSino());
			break;
		case 1:
			tv_personinfo.setText(personInfoBean.getGrossdeposit());
			break;
		case 2:
			tv_personinfo.setText(personInfoBean.getWorkid());
			break;
		case 3:
			tv_personinfo.setText(personInfoBean.getNjaccount());
			break;
		}
		return cvh.convertView;
	}

}
