/*
 * Turns mostly horizontal scrolls on the trade main screen into page switches. It sets the
 * activity's swiping flag, which TradeMenuItemClickListener checks to ignore menu taps.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TradeMainSwipeListener extends GestureDetector.SimpleOnGestureListener {
    final TradeMainActivity activity;
    private float maxVerticalDistance;
    private float minHorizontalDistance;
    private float minAxisDifference;

    TradeMainSwipeListener(TradeMainActivity tradeMainActivity) {
        // Distances are in pixels. A step needs more than 30 horizontally, and it counts as
        // horizontal if its vertical part is at most 10 or the two axes differ by at least 120.
        this.minHorizontalDistance = 30.0f;
        this.activity = tradeMainActivity;
        this.maxVerticalDistance = 10.0f;
        this.minAxisDifference = 120.0f;
    }

    // Horizontal scrolls switch pages, at most once every 500 ms
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean isHandled = false;
        // lastGestureTime is static, so the wait is shared by all instances and checked before any
        // direction test.
        if (System.currentTimeMillis() - TradeMainActivity.lastGestureTime < 500) {
            return isHandled;
        }
        if (Math.abs(distanceX) < Math.abs(distanceY)) {
            return isHandled;
        }
        // GestureDetector gives distanceX as previous x minus current x, so a leftward drag is
        // positive and calls swipeLeft. A step of dx 40, dy 5 switches; dx 40, dy 20 fails both
        // tests.
        if (Math.abs(distanceY) <= this.maxVerticalDistance || Math.abs(Math.abs(distanceX) - Math.abs(distanceY)) >= this.minAxisDifference) {
            if (distanceX > this.minHorizontalDistance) {
                this.activity.swiping = true;
                TradeMainActivity.lastGestureTime = System.currentTimeMillis();
                isHandled = TradeMainActivity.swipeLeft(this.activity);
            } else if (distanceX < (-this.minHorizontalDistance)) {
                this.activity.swiping = true;
                TradeMainActivity.lastGestureTime = System.currentTimeMillis();
                isHandled = TradeMainActivity.swipeRight(this.activity);
            }
        }
        return isHandled;
    }
}
