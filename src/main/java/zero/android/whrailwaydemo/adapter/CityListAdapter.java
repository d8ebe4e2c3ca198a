/*
 * Shows one city name per CityListQueryBean. It has no append method. The rows change only if the
 * caller edits the list it passed in, which is kept by reference, and then notifies the adapter.
 */
package zero.android.whrailwaydemo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import zero.android.whrailwaydemo.R;
import zero.android.whrailwaydemo.bean.CityListQueryBean;
import zero.android.whrailwaydemo.utils.CommonViewHolder;

/**
 * @类名: CityListAdapter
 * @描述: 城市列表
 * 
 */
public class CityListAdapter extends BaseAdapter {

	private Context context;
	private List<CityListQueryBean> mCityListQueryBeans;

	public CityListAdapter(Context context,
			List<CityListQueryBean> mCityListQueryBeans) {
		this.context = context;
		this.mCityListQueryBeans = mCityListQueryBeans;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return mCityListQueryBeans == null ? 0 : mCityListQueryBeans.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem gives null for every row, so click handlers need the caller's own reference to
		// the list to find the chosen city.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
				R.layout.item_citylist);
		TextView tv_cityname = (TextView) cvh.convertView
				.findViewById(R.id.tv_cityname);

		tv_cityname.setText(mCityListQueryBeans.get(position).getCityname());
		return cvh.convertView;
	}

}
