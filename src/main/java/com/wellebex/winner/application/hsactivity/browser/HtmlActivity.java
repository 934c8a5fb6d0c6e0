/*
 * Shows a web page in a HybridView. The URL and an optional title come from intent extras, and a
 * fixed fallback address is used when no URL is given. The back key closes any open side menu,
 * stops the progress indicators and finishes the activity.
 */
package com.wellebex.winner.application.hsactivity.browser;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;

import com.wellebex.hybrid.HybridView;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

public class HtmlActivity extends AbstractActivity {
	private HybridView hybridView;
	private String activityTitle = null;

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.html_activity);
		hybridView = (HybridView) findViewById(R.id.help_contents);

		String url = getIntent().getStringExtra("key_url");
		activityTitle = getIntent().getStringExtra(
				"activity_title_key");
		// Without a key_url extra, the view loads a fixed default address and does not stay blank.
		if (url == null) {
			url = "http://www.baidu.com";
		}
		hybridView.loadUrl(url);
	}

	@Override
	public CharSequence getActivityTitle() {
		// When there is no title extra, the base class title is used.
		if (activityTitle == null) {
			return super.getActivityTitle();
		}
		return activityTitle;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return null;
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent e) {
		switch (keycode) {
		case KeyEvent.KEYCODE_BACK:
			if (keycode == KeyEvent.KEYCODE_BACK) {
				if ((leftMenu != null && leftMenu
						.isShowing())
						|| (rightMenu != null && rightMenu
								.isShowing())) {
					hideMenus();
				}
			}
			dismissProgress();
			hybridView.spinnerStop();
			finish();
			break;
		}
		return super.onKeyDown(keycode, e);
	}
}
