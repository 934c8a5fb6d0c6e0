package com.wellebex.winner.application.hsactivity.goldenidea;

import android.view.View;

/** The detail's join, update and apply-card buttons, asked as the hub asks them. */
class DetailClickListener implements View.OnClickListener {
    final GoldenIdeaDetailActivity activity;

    DetailClickListener(GoldenIdeaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((DetailResultHandler) activity.handler).tradeType = ManagerClickListener.request(activity, v.getId(), activity.handler);
    }
}
