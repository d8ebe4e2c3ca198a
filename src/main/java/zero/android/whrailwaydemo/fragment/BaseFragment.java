/*
 * Base for the tab fragments: it inflates a shared frame with a title text and a child container
 * once, then inflates the subclass's getLayoutRes() layout into that container. The cached root
 * view is returned again on later onCreateView calls, so subclasses find the same views and title
 * each time.
 */
package zero.android.whrailwaydemo.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import zero.android.whrailwaydemo.R;

public abstract class BaseFragment extends Fragment {
    View rootView;
    protected TextView titleTv;
    protected FrameLayout childContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_base, null);
            titleTv = (TextView) rootView.findViewById(R.id.fragment_base_title_tv);
            childContainer = (FrameLayout) rootView.findViewById(R.id.fragment_base_child_container);
            inflater.inflate(getLayoutRes(), childContainer);
        }
        return rootView;
    }

    protected abstract int getLayoutRes();

    public abstract void refresh();
}
