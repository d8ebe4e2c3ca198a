/*
 * A ListView whose header is pulled out by dragging down at the top and whose footer loads more on
 * a tap or an upward pull at the end. Released past mHeaderHeight, the header calls onRefresh. An
 * upward drag at the bottom adds up in mFooterPull, and a release past PULL_LOAD_MORE_DELTA goes
 * through startLoadMore to onLoadMore. The owner ends each cycle with stopRefresh or stopLoadMore,
 * and mPullRefreshing and mPullLoading block new triggers until then.
 */
package zero.android.whrailwaydemo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import zero.android.whrailwaydemo.R;

/**
 * 下拉刷新、上拉（或点击页脚）加载更多的ListView
 */
public class XListView extends ListView {
	/** 上拉超过此距离松开即加载更多 */
	private static final int PULL_LOAD_MORE_DELTA = 50;

	private View mHeaderContent, mHeaderArrow, mHeaderProgress;
	private TextView mHeaderHint;
	private int mHeaderHeight;

	private View mFooterContent, mFooterProgress;
	private TextView mFooterHint;

	private IXListViewListener mListViewListener;
	/**
	 * -1 means no position is recorded, so a MOVE without a preceding DOWN moves by 0.
	 */
	private float mLastY = -1;
	/**
	 * Upward pull in pixels for the current gesture, never below 0 and cleared on release.
	 */
	private float mFooterPull;
	private boolean mPullRefreshing, mEnablePullLoad, mPullLoading;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View header = View.inflate(context, R.layout.xlistview_header, null);
		mHeaderContent = header.findViewById(R.id.xlistview_header_content);
		mHeaderArrow = header.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgress = header.findViewById(R.id.xlistview_header_progressbar);
		mHeaderHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		// The content's height in the layout is the pull that starts a refresh; it shows only while pulled.
		mHeaderHeight = mHeaderContent.getLayoutParams().height;
		addHeaderView(header);
		// Collapsing only after mHeaderHeight has been read keeps the threshold.
		setHeaderHeight(0);

		View footer = View.inflate(context, R.layout.xlistview_footer, null);
		mFooterContent = footer.findViewById(R.id.xlistview_footer_content);
		mFooterProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
		mFooterHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footer);
		// The footer view stays attached while its content is hidden; taps on it still reach
		// startLoadMore, which returns early until loading is enabled.
		setPullLoadEnable(false);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mFooterContent.setVisibility(enable ? VISIBLE : GONE);
		mFooterProgress.setVisibility(GONE);
		mFooterHint.setText(R.string.xlistview_footer_hint_normal);
	}

	/** 结束刷新，收起页头 */
	public void stopRefresh() {
		mPullRefreshing = false;
		mHeaderArrow.setVisibility(VISIBLE);
		mHeaderProgress.setVisibility(GONE);
		mHeaderHint.setText(R.string.xlistview_header_hint_normal);
		setHeaderHeight(0);
	}

	/** 结束加载；count为刚加载的条数，0表示没有更多了 */
	public void stopLoadMore(int count) {
		mPullLoading = false;
		mFooterProgress.setVisibility(GONE);
		// Loading stays enabled after a count of 0, so a later tap or pull asks again.
		mFooterHint.setText(count == 0 ? R.string.xlistview_footer_hint_nomore
				: R.string.xlistview_footer_hint_normal);
	}

	private int getHeaderHeight() {
		return mHeaderContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = mHeaderContent.getLayoutParams();
		lp.height = Math.max(height, 0);
		mHeaderContent.setLayoutParams(lp);
	}

	private void startLoadMore() {
		// Drops a tap or pull while a load is running, so only one onLoadMore is outstanding.
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterProgress.setVisibility(VISIBLE);
		mFooterHint.setText(R.string.xlistview_header_hint_loading);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				float deltaY = mLastY == -1 ? 0 : ev.getRawY() - mLastY;
				mLastY = ev.getRawY();
				// Example: at the top with the header collapsed, two down moves of 195 px each add
				// 108 (195 / 1.8, truncated), for a height of 216.
				if (!mPullRefreshing && getFirstVisiblePosition() == 0
						&& (getHeaderHeight() > 0 || deltaY > 0)) {
					setHeaderHeight(getHeaderHeight() + (int) (deltaY / 1.8f));
					mHeaderHint.setText(getHeaderHeight() > mHeaderHeight
							? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
					// Consuming the move keeps the list from scrolling while the header is pulled.
					return true;
				}
				if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1
						&& (mFooterPull > 0 || deltaY < 0)) {
					// Upward moves have negative deltas, so two moves of -195 make 390, past the
					// 50 needed; moving down again shrinks it.
					mFooterPull = Math.max(mFooterPull - deltaY, 0);
					mFooterHint.setText(mFooterPull > PULL_LOAD_MORE_DELTA
							? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
				}
				break;
			// Every action other than DOWN and MOVE, UP and CANCEL included, ends the gesture.
			default:
				mLastY = -1;
				if (!mPullRefreshing && getHeaderHeight() > mHeaderHeight) {
					mPullRefreshing = true;
					// The header snaps to its layout height and stays open until stopRefresh.
					setHeaderHeight(mHeaderHeight);
					mHeaderArrow.setVisibility(GONE);
					mHeaderProgress.setVisibility(VISIBLE);
					mHeaderHint.setText(R.string.xlistview_header_hint_loading);
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				} else if (!mPullRefreshing) {
					setHeaderHeight(0);
				}
				if (mFooterPull > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				mFooterPull = 0;
				break;
		}
		return super.onTouchEvent(ev);
	}

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
