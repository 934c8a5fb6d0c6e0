/*
 * Writes the static secondary site name, with its label, into the About screen's secondary site
 * view, reached through the handler's about field; it touches a view, so it belongs on the UI
 * thread.
 */
package com.wellebex.winner.application.hsactivity.setting;

/** Shows the secondary site's name. */
class SecondarySiteNameUpdater implements Runnable {
    final AboutMessageHandler handler;

    SecondarySiteNameUpdater(AboutMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.about.secondarySiteView.setText("备用站点：" + About.secondarySiteName);
    }
}
