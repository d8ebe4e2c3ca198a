/*
 * getCVH inflates a new holder when the list passes no view to reuse, and otherwise returns the
 * holder kept in that view's tag.
 */
package zero.android.whrailwaydemo.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 列表通用ViewHolder：布局只加载一次，之后通过view的tag复用
 */
public class CommonViewHolder {
	public View convertView;

	private CommonViewHolder(Context context, int layout) {
		convertView = LayoutInflater.from(context).inflate(layout, null);
		convertView.setTag(this);
	}

	public static CommonViewHolder getCVH(View convertView, Context context, int layout) {
		if (convertView == null) {
			return new CommonViewHolder(context, layout);
		}
		// A reused view must have been made here with the same layout, since the layout is not
		// checked again.
		return (CommonViewHolder) convertView.getTag();
	}
}
