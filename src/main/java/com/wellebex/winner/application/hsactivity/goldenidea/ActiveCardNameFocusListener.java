package com.wellebex.winner.application.hsactivity.goldenidea;

import android.view.View;

/** The name is typed on the system keyboard: the custom one hides when the name field takes the focus. */
class ActiveCardNameFocusListener implements View.OnFocusChangeListener {
    final GoldenIdeaActiveCardActivity activity;

    ActiveCardNameFocusListener(GoldenIdeaActiveCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.hideKeyBoard();
        }
    }
}
