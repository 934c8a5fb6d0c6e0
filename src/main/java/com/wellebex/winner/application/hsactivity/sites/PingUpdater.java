/*
 * Copies cached ping texts onto the site rows: for each child of the site list it looks up
 * pingResults by the row's tag, which holds the site's complete address, and sets the row's ping
 * label.
 */
package com.wellebex.winner.application.hsactivity.sites;

import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;

class PingUpdater implements Runnable {

    final SiteSelectActivity activity;

    PingUpdater(SiteSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (int index = 0; index < activity.siteListLayout.getChildCount(); index++) {
            View site = activity.siteListLayout.getChildAt(index);
            String pingText = activity.pingResults.get(site.getTag());
            // Rows with no cached result keep whatever text their ping label already shows.
            if (pingText != null) {
                TextView ping = (TextView) site.findViewById(R.id.site_ping);
                ping.setText(pingText);
            }
        }
    }
}
