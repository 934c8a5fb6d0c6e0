/*
 * Carries a network event to whichever thread runs it. There it parses the event's body as a
 * serial-number packet and passes it, with the F10 screen, to the info serials screen's article
 * display.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/** Shows the article of a content reply (20527). */
class F10EventRunnable implements Runnable {
    final NewF10Activity activity;
    final INetworkEvent event;

    F10EventRunnable(NewF10Activity activity, INetworkEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        InfoSerialsActivity.showArticle(activity, new InfoGetSerialNoPacket(event.getMessageBody()));
    }
}
