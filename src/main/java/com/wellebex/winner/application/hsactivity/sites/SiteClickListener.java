/*
 * Handles the two buttons of the site selection screen, telling them apart by view id. The
 * speed-test button starts the activity's test thread. The confirm button moves the chosen site to
 * the front of the stored site order, sets the shared siteChanged flag that onCreateContent reads
 * later, and closes the screen.
 */
package com.wellebex.winner.application.hsactivity.sites;

import android.view.View;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.winner.advert.SiteOfferManager;
import com.wellebex.winner.application.base.WinnerApplication;

/**
 *  点击事件
 */
class SiteClickListener implements View.OnClickListener {

    final SiteSelectActivity activity;

    SiteClickListener(SiteSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == activity.velocimetryButton.getId()) {
            // The mark id is read into the activity before the test thread starts, and the same
            // value is written back once startSpeedTest returns.
            activity.markId = DtkConfig.getInstance().getMarkId();
            activity.startSpeedTest();
            DtkConfig.getInstance().setMarkId(activity.markId);
        }
        else if (view.getId() == activity.confirmButton.getId()) {
            if (activity.selectedSite == null) {
                Toast.makeText(activity, "请选择一个地址.", Toast.LENGTH_SHORT).show();
            }
            else {
                // 1、判断
                if(SiteOfferManager.getInstance().isDisabled()) {
                    activity.showMessage("站点更新，请重启后修改");
                    activity.finish();
                    return;
                }

                // 2、修改存储站点的顺序
                String site_current = WinnerApplication.getInstance().getRuntimeConfig().getConfig("site_current");
                String[] siteCurrent = site_current.split(",");
                String newSite = activity.selectedSite + ",";
                for(int i=0; i<siteCurrent.length; i++) {
                    if(!activity.selectedSite.equals(siteCurrent[i])) {
                        newSite = newSite + siteCurrent[i] + ",";
                    }
                }
                activity.siteChanged = true;
                SiteOfferManager.getInstance().disableSave();

                WinnerApplication.getInstance().getRuntimeConfig().setConfig("site_current", newSite.substring(0,newSite.length() - 1));
                activity.restartAndExit();
            }
        }
    }
}
