/*
 * Feeds a list view with news rows, each showing a bean's concision text and its thumbnail image.
 * The adapter keeps the caller's list by reference, and appendList edits that same list in place
 * according to each incoming bean's status code. getCount and getView then read the edited list by
 * position, so the rows change on the next redraw after the list view is told the data changed.
 */
package zero.android.whrailwaydemo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

import zero.android.whrailwaydemo.R;
import zero.android.whrailwaydemo.bean.PolicyNewsListBean;
import zero.android.whrailwaydemo.utils.CommonViewHolder;

public class NewsAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Shared with the caller, not copied; appendList needs it non-null, while getCount treats null
	 * as empty.
	 */
	private List<PolicyNewsListBean> policyNewsListBeans;

	public NewsAdapter(Context context, List<PolicyNewsListBean> policyNewsListBeans) {
		this.context = context;
		this.policyNewsListBeans = policyNewsListBeans;
	}
	/**
	 * 按状态合并：0 新增，1 删除，2 更新图片
	 */
	public void appendList(List<PolicyNewsListBean> list) {
		// Batch entries are applied in order, so a later delete can undo an earlier add; for
		// example, with ids 5 and 7 held, a batch of {status 1, id 5} then {status 0, id 9} leaves
		// 7, 9. Any other status is skipped, and a null batch throws. The list view redraws only
		// after notifyDataSetChanged, which this method does not call.
		for (int i = 0; i < list.size(); i++) {
			switch (list.get(i).getStatu()) {
				case 0:
					policyNewsListBeans.add(list.get(i));
					break;
				case 1:
					// Only the first entry with a matching id is removed, and the break stops the
					// loop right after remove shifts the later indexes; an id that is not found
					// leaves the list unchanged.
					for (int j = 0; j < policyNewsListBeans.size(); j++) {
						if (policyNewsListBeans.get(j).getId()==list.get(i).getId()) {
							policyNewsListBeans.remove(j);
							break;
						}
					}
					break;
				case 2:
					for (int j = 0; j < policyNewsListBeans.size(); j++) {
						if (policyNewsListBeans.get(j).getId()==list.get(i).getId()) {
							// Only images and thumburl are copied onto the first matching entry;
							// its other fields keep their old values.
							policyNewsListBeans.get(j).setImages(list.get(i).getImages());
							policyNewsListBeans.get(j).setThumburl(list.get(i).getThumburl());
							break;
						}
					}
					break;
			}
		}
	}
	@Override
	public int getCount() {
		// A null list reads as zero rows.
		return policyNewsListBeans == null ? 0 : policyNewsListBeans.size();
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
		// The row handed back is cvh.convertView, built from the item_news layout.
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.item_news);
		TextView item_news_title_tv = (TextView) cvh.convertView.findViewById(R.id.item_news_title_tv);
		ImageView item_news_title_iv = (ImageView) cvh.convertView.findViewById(R.id.item_news_title_iv);
		item_news_title_tv.setText(policyNewsListBeans.get(position).getConcision());
		// xUtils BitmapUtils loads the image at thumburl into this row's ImageView.
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.display(item_news_title_iv, policyNewsListBeans.get(position).getThumburl());
		return cvh.convertView;
	}
}
