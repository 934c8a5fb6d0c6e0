package com.wellebex.winner.application.hsactivity.goldenidea;

import android.view.View;

import com.wellebex.stockwinner.fzzq.R;

/** The apply form's buttons: apply, or send the code to the mobile. */
class ApplyCardClickListener implements View.OnClickListener {
    final GoldenIdeaApplyCardActivity activity;

    ApplyCardClickListener(GoldenIdeaApplyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.apply_btn) {
            activity.submitApply();
        } else if (v.getId() == R.id.get_code_btn) {
            activity.requestVerifyCode();
        }
    }
}
