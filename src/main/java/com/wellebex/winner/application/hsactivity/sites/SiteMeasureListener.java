package com.wellebex.winner.application.hsactivity.sites;

import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.interfaces.net.NetworkMeasureListener;

/** Keeps each site's measured connect time (or its failure) and shows it on the list. */
class SiteMeasureListener implements NetworkMeasureListener {
    final SiteSelectActivity activity;

    SiteMeasureListener(SiteSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpeed(NetworkAddr addr, long millis, boolean failed) {
        activity.pingResults.put(addr.getCompleteAddr(), failed ? "连接失败" : millis + "ms");
        activity.uiHandler.post(activity.pingTask);
    }
}
