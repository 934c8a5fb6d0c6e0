/*
 * Makes any touched view focusable, also in touch mode, and requests focus for it; returning false
 * lets the view's own touch handling still run.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.view.MotionEvent;
import android.view.View;

class FocusTouchListener implements View.OnTouchListener {
	final RZDXTradeBaseActivity activity;

	FocusTouchListener(RZDXTradeBaseActivity rzdxTradeBaseActivity) {
		activity = rzdxTradeBaseActivity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		return false;
	}
}
