package com.wellebex.winner.application.hsactivity.goldenidea;

import android.view.View;

import com.wellebex.winner.advert.ActivityLauncher;

/** The membership's trade-login button: the trade login, going on to the trade menu. */
class TradeLoginClickListener implements View.OnClickListener {
    final MyGoldenIdeaActivity activity;

    TradeLoginClickListener(MyGoldenIdeaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.launchTrade(activity);
    }
}
