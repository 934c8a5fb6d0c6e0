/*
 * Routes a tap on the activation form to the activity: the activate button submits, and the code
 * button asks for a verification code.
 */
package com.wellebex.winner.application.hsactivity.goldenidea;

import android.view.View;

import com.wellebex.stockwinner.fzzq.R;

/** The activation form's buttons: activate, or send the code to the mobile. */
class ActiveCardClickListener implements View.OnClickListener {
    final GoldenIdeaActiveCardActivity activity;

    ActiveCardClickListener(GoldenIdeaActiveCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any other view id is ignored.
        if (v.getId() == R.id.active_btn) {
            activity.submitActivation();
        } else if (v.getId() == R.id.get_code_btn) {
            activity.requestVerifyCode();
        }
    }
}
