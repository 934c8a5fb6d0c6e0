/*
 * Click handler that opens the time-share chart screen for the activity's current stock when the
 * fenshi view is tapped. Clicks on any other view id are ignored.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.view.View;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.ActivityLauncher;

/**
 * 分时界面点击事件
 */

class ColligateFenshiClickListener implements View.OnClickListener {
	final ColligateActivity activity;

	ColligateFenshiClickListener(ColligateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.quote_colligate_fenshi_view:
			// The stock is read from the activity at click time, so the chart opens whatever stock
			// the activity holds at that moment.
			ActivityLauncher.openFenshiActivity(activity, activity.currentStock, true);
			break;
		default:
			break;
		}
	}
}
