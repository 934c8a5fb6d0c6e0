package com.wellebex.winner.application.hsactivity.quote.contract;

import android.view.MotionEvent;
import android.view.View;

/** Keeps the touches of the contract list to the list, so the page does not take them for swipes. */
class ContractListTouchListener implements View.OnTouchListener {
    final ContractActivity activity;

    ContractListTouchListener(ContractActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        view.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
