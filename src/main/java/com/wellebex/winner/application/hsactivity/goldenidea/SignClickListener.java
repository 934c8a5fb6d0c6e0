package com.wellebex.winner.application.hsactivity.goldenidea;

import android.view.View;

/** The sign form's button: on from the agreements, or submit the form. */
class SignClickListener implements View.OnClickListener {
    final GoldenIdeaSignActivity activity;

    SignClickListener(GoldenIdeaSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.changeStep(1);
    }
}
