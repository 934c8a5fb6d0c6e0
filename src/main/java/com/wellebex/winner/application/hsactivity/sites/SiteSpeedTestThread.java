package com.wellebex.winner.application.hsactivity.sites;

import com.wellebex.armo.sdk.common.util.NetworkUtils;

/** Measures the connect time of every listed site; the results reach the measure listener. */
class SiteSpeedTestThread extends Thread {
    final SiteSelectActivity activity;

    SiteSpeedTestThread(SiteSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.lastPingTime = System.currentTimeMillis();
        activity.pingResults.clear();
        NetworkUtils.calNetworkSpeed(activity.siteAddrs, activity.measureListener);
    }
}
