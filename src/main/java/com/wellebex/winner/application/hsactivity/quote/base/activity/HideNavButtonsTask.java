/*
 * Runnable queued from AbstractStockActivity.initTitleBar that hides the previous and next stock
 * arrows when the page is the F10 quote page.
 */
package com.wellebex.winner.application.hsactivity.quote.base.activity;

import android.app.Activity;
import android.view.View;

import com.wellebex.winner.application.hsactivity.info.activity.NewF10QuoteActivity;

/**
 * 隐藏左右箭头按钮
 */
class HideNavButtonsTask implements Runnable {

	final AbstractStockActivity stockActivity;
	/**
	 * Only its type is checked; initTitleBar passes the same object as stockActivity.
	 */
	final Activity activity;

	HideNavButtonsTask(AbstractStockActivity stockActivity, Activity activity) {
		this.stockActivity = stockActivity;
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity instanceof NewF10QuoteActivity) {
			stockActivity.leftButton.setVisibility(View.GONE);
			stockActivity.rightButton.setVisibility(View.GONE);
		}
	}
}
