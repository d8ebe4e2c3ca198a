/*
 * Lists drug catalog entries, each row showing a DrugCatalogBean's id, name, dosage note and
 * factor. The adapter works directly on the list it was constructed with. appendList adds a page
 * to that list and clearList empties it in place, so clearing and then appending replaces the
 * results. The caller must call notifyDataSetChanged after either.
 */
package zero.android.whrailwaydemo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import zero.android.whrailwaydemo.R;
import zero.android.whrailwaydemo.bean.DrugCatalogBean;
import zero.android.whrailwaydemo.utils.CommonViewHolder;

public class DrugInfoAdapter extends BaseAdapter {

	private Context context;
	private List<DrugCatalogBean> mDrugCatalogBeans;

	public DrugInfoAdapter(Context context,
			List<DrugCatalogBean> mDrugCatalogBeans) {
		this.context = context;
		this.mDrugCatalogBeans = mDrugCatalogBeans;
	}

	public void appendList(List<DrugCatalogBean> list) {
		// Mutates the list shared with the caller; a null argument makes addAll throw.
		mDrugCatalogBeans.addAll(list);
	}

	public void clearList() {
		// Clears the same object the caller passed in, after which getCount returns 0.
		mDrugCatalogBeans.clear();
	}

	@Override
	public int getCount() {
		return mDrugCatalogBeans == null ? 0 : mDrugCatalogBeans.size();
	}

	@Override
	public Object getItem(int position) {
		// Every row reports a null item and id 0.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getCVH takes the recycled convertView and item_druginfo; the four text views are looked
		// up in the holder's view.
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
				R.layout.item_druginfo);
		TextView tv_drugid = (TextView) cvh.convertView
				.findViewById(R.id.tv_drugid);
		TextView tv_drugname = (TextView) cvh.convertView
				.findViewById(R.id.tv_drugname);
		TextView tv_drugjxnote = (TextView) cvh.convertView
				.findViewById(R.id.tv_drugjxnote);
		TextView tv_drugfactor = (TextView) cvh.convertView
				.findViewById(R.id.tv_drugfactor);

		tv_drugid.setText(mDrugCatalogBeans.get(position).getDrugid());
		tv_drugname.setText(mDrugCatalogBeans.get(position).getDrugname());
		tv_drugjxnote.setText(mDrugCatalogBeans.get(position).getDrugjxnote());
		// The factor column is filled from getFactor(), the fourth field of the record at this
		// position.
		tv_drugfactor.setText(mDrugCatalogBeans.get(position).getFactor());
		return cvh.convertView;
	}

}
