package com.wellebex.winner.application.hsactivity.trade.fund;

import android.view.View;

/** The fund form's button: the screen handles it. */
class OkClickListener implements View.OnClickListener {
    final AbstractFundActivity activity;

    OkClickListener(AbstractFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick(v);
    }
}
