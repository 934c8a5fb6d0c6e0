/*
 * Routes title bar taps by view id to the activity: home, previous or next stock in the shared
 * list, or search; any other id is ignored.
 */
package com.wellebex.winner.application.hsactivity.quote.base.activity;

import android.view.View;

import com.wellebex.stockwinner.fzzq.R;

/**
 * 返回和切换股票
 */
class NavButtonClickListener implements View.OnClickListener {

	/**
	 * The page whose stock list navigation and search these buttons drive.
	 */
	final AbstractStockActivity activity;

	NavButtonClickListener(AbstractStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_button:
			activity.goHome();
			break;
		case R.id.left_button:
			activity.switchToPrevStock();
			break;
		case R.id.right_button:
			activity.switchToNextStock();
			break;
		case R.id.search_button:
			activity.openSearch();
			break;

		default:
			break;
		}
	}

}
