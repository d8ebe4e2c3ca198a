/*
 * Same two-segment toggle as the medical-institution control, but it inflates the news layout. All
 * three constructors chain to the three-argument one, so code-created instances pass null
 * attributes and a zero default style. The left segment starts selected, and each switch to the
 * other segment notifies the listener after isLeftSelected has flipped.
 */
package zero.android.whrailwaydemo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import zero.android.whrailwaydemo.R;

/**
 * 铁路系统中---新闻公告界面的segmentBar的自定义控件
 */
public class SegmentNewsView extends LinearLayout implements View.OnClickListener {
    private TextView tv_left, tv_right;
    private boolean isLeftSelected;
    private OnSegmentChangeListener listener;
    private View view;

    public SegmentNewsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With a non-null root, View.inflate attaches the layout to this and returns the root, so
        // view refers to this control itself.
        view = View.inflate(context, R.layout.view_segment_news, this);
        init();
    }

    public SegmentNewsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentNewsView(Context context) {
        this(context, null);
    }

    private void init() {
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_left.setSelected(true);
        isLeftSelected = true;
        setListener();
    }

    private void setListener() {
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    public boolean isLeftSelected() {
        return isLeftSelected;
    }

    @Override
    public void onClick(View v) {
        // Exactly one side ends selected: because the clicked view is unselected, its flag equals
        // the opposite of isLeftSelected, so the clicked side becomes selected and the other side
        // is cleared.
        if (!v.isSelected()) {
            tv_left.setSelected(v.getId() == R.id.tv_left && !isLeftSelected);
            tv_right.setSelected(v.getId() == R.id.tv_right && isLeftSelected);
            isLeftSelected = !isLeftSelected;
            if (listener != null) {
                listener.onSegmentChange();
            }
        }
    }

    /**
     * Holds one listener; a later call replaces it, and null stops notifications.
     */
    public void setOnSegmentChangeListener(OnSegmentChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSegmentChangeListener {
        void onSegmentChange();
    }
}
