/*
 * Two-segment toggle built from an inflated layout holding a left and a right TextView. The left
 * segment starts selected, and a click on the unselected segment moves the selection, flips
 * isLeftSelected and notifies the single registered listener. The only constructor takes an
 * AttributeSet, as layout inflation supplies.
 */
package zero.android.whrailwaydemo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import zero.android.whrailwaydemo.R;

/**
 * 铁路系统中--医院切换的自定义view
 */
public class SegmentMedicalInstituitionView extends LinearLayout implements View.OnClickListener{
    private TextView tv_left, tv_right;
    private boolean isLeftSelected;
    private OnSegmentChangeListener listener;

    public SegmentMedicalInstituitionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_segment_medicalinstituition, this);
        init();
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
        // Clicks on the already-selected segment are ignored. Example: tapping tv_right while the
        // left segment is selected sets tv_left false and tv_right true, and isLeftSelected
        // becomes false before the listener runs.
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
