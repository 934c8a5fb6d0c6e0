package com.wellebex.winner.application.hsactivity.goldenidea;

import android.view.View;

/** The name is typed on the system keyboard: the custom one hides when the name field takes the focus. */
class ApplyNameFocusListener implements View.OnFocusChangeListener {
    final GoldenIdeaApplyCardActivity activity;

    ApplyNameFocusListener(GoldenIdeaApplyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.hideKeyBoard();
        }
    }
}
