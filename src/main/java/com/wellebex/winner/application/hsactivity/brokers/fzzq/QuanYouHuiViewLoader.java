/*
 * Runnable that replaces the activity's content area with an embedded FundMarketActivity view. It
 * passes that view view-mode extras, sets its background, and adds it with the activity's shared
 * layout params.
 */
package com.wellebex.winner.application.hsactivity.brokers.fzzq;

import android.content.Intent;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.quote.fund.FundMarketActivity;

class QuanYouHuiViewLoader implements Runnable {
    final QuanYouHuiActivity activity;

    QuanYouHuiViewLoader(QuanYouHuiActivity activity) {
        this.activity = activity;
    }

    /**
     * Removes whatever is already in contentLayout first, so only the newly embedded page stays in
     * the container.
     */
    @Override
    public void run() {
        /* 开放基金超市 */
        activity.contentLayout.removeAllViews();
        Intent intent = new Intent(activity, FundMarketActivity.class);
        intent.putExtra("isview", "true");
        intent.putExtra("bank", "0");
        intent.putExtra("activity_id", "1-17");
        activity.currentView = activity.startEmbeddedActivity("A", intent);
        activity.currentView.setBackgroundResource(R.drawable.bgd);
        activity.contentLayout.addView(activity.currentView, activity.layoutParams);
    }
}
