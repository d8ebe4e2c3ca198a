/*
 * Shows one news page in a WebView and gives the title bar its text and a back icon that closes
 * the screen.
 */
package zero.android.whrailwaydemo.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import zero.android.whrailwaydemo.R;
import zero.android.whrailwaydemo.constant.NetworkConstants;

/**
 * 政策新闻详情
 */
public class NewsDetailActivity extends BaseActivity {

	@ViewInject(R.id.wv)
	WebView wv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newsdetail);
		ViewUtils.inject(this);
		int id = getIntent().getIntExtra("id", 0);
		// The id is appended as it is: an id of 7 loads NEWS_URL + "id=7", and a missing extra
		// loads id=0.
		wv.loadUrl(NetworkConstants.NEWS_URL + "id=" + id);
	}

	@Override
	protected void init() {
		activity_base_title_tv.setText("新闻详情");
		activity_back_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
