/*
 * Base for screens that use a shared title bar with a title text and a back icon. A subclass calls
 * super.onCreate, then sets its own layout. On every start the header views are looked up and the
 * subclass's init fills them in.
 */
package zero.android.whrailwaydemo.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.InstrumentedActivity;

import com.lidroid.xutils.ViewUtils;

import zero.android.whrailwaydemo.R;

/**
 * 基础界面
 */
public abstract class BaseActivity extends InstrumentedActivity{	
	protected TextView activity_base_title_tv;
	protected ImageView activity_back_icon;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses that call setContentView after super.onCreate replace this layout with their
		// own.
		setContentView(R.layout.activity_base_title);
		ViewUtils.inject(this);
		
	}

	@Override
	public void onStart() {
		super.onStart();
		// initHeader must run before init, because init uses the two fields it assigns. Both run
		// on every start, so init reattaches its listeners each time.
		initHeader();
		init();
	}

	protected void initHeader() {
		// The lookup searches the layout set last, so each subclass layout must contain these ids,
		// or init gets null views.
		activity_base_title_tv=(TextView) findViewById(R.id.activity_base_title_tv);
		activity_back_icon=(ImageView) findViewById(R.id.activity_back_icon);		
	}
	
	protected abstract void init();
}
