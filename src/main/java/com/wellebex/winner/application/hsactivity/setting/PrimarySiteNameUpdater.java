/*
 * Writes the static primary site name, with its label, into the About screen's primary site view,
 * reached through the handler's about field; it touches a view, so it belongs on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.setting;

/** Shows the primary site's name. */
class PrimarySiteNameUpdater implements Runnable {
    final AboutMessageHandler handler;

    PrimarySiteNameUpdater(AboutMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.about.primarySiteView.setText("主站点：" + About.primarySiteName);
    }
}
