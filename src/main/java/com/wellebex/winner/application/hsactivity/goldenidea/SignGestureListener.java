package com.wellebex.winner.application.hsactivity.goldenidea;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** A fling left goes on a step of the sign form, a fling right back. */
class SignGestureListener extends GestureDetector.SimpleOnGestureListener {
    final GoldenIdeaSignActivity activity;

    SignGestureListener(GoldenIdeaSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || Math.abs(e2.getX() - e1.getX()) < 100) {
            return false;
        }
        activity.changeStep(e2.getX() < e1.getX() ? 1 : -1);
        return true;
    }
}
