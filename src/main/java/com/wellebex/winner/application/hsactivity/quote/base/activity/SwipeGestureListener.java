/*
 * Turns horizontal scrolls on an AbstractStockActivity into switches between its tabTags page ids.
 * onScroll rejects a scroll when swipes are off, within 500 ms of the last switch, or when it is
 * mostly vertical or diagonal. It then opens the next or previous page id and stamps the shared
 * switch time.
 */
package com.wellebex.winner.application.hsactivity.quote.base.activity;

import android.content.res.Configuration;
import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

	final AbstractStockActivity activity;

	/**
	 * Pixel thresholds compared with the distance of each single scroll step, not with the whole
	 * drag.
	 */
	private float minSwipeDistance = 30;
	private float minVerticalDelta = 10;
	private float maxDiagonalDelta = 120;

	SwipeGestureListener(AbstractStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return super.onFling(e1, e1, velocityX, velocityX);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX,
			float distanceY) {
		if (!activity.isSwipeEnabled()) {
			return false;
		}
		boolean switched = false;
		// The timestamp is static, so a switch blocks further switches for 500 ms even on the
		// newly opened page.
		if (System.currentTimeMillis() - AbstractStockActivity.lastSwitchTime < 500) {
			return false;
		}
		if (Math.abs(distanceX) < Math.abs(distanceY)) {
			return false;
		}
		// Example: dx 40 and dy 15 is rejected because 15 > 10 and 40 - 15 = 25 < 120, while dx 40
		// and dy 5 passes.
		if (Math.abs(distanceY) > minVerticalDelta
				&& Math.abs(Math.abs(distanceX) - Math.abs(distanceY)) < maxDiagonalDelta) {
			return false;
		}
		// Android reports distanceX as previous minus current x, so a positive value means the
		// finger moved left; this opens the next page id, except in landscape when that id is
		// "1-6-1".
		if (distanceX > minSwipeDistance) {
			if (activity.getPrevCode() != null
					&& (activity.getNextCode() == null
					|| activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE
					|| !activity.getNextCode().equals("1-6-1"))) {
				System.err.println("right " + distanceX + " y: " + distanceY);
				activity.startLeftActivity();
				switched = true;
				AbstractStockActivity.lastSwitchTime = System.currentTimeMillis();
			}
		} else if (distanceX < -minSwipeDistance) {
			if (activity.getNextCode() != null
					&& (activity.getPrevCode() == null
					|| activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE
					|| !activity.getPrevCode().equals("1-6-1"))) {
				System.err.println("left " + distanceX + " y: " + distanceY);
				activity.startRightActivity();
				switched = true;
				AbstractStockActivity.lastSwitchTime = System.currentTimeMillis();
			}
		}
		return switched;
	}

}
