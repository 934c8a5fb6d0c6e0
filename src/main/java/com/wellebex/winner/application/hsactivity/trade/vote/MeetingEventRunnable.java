/*
 * Carries a network event from MeetingMessageHandler onto the UI thread, where run hands it to the
 * owning StockVoteMeeting to build the meeting list rows.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

class MeetingEventRunnable implements Runnable {
    final MeetingMessageHandler handler;
    final INetworkEvent event;

    MeetingEventRunnable(MeetingMessageHandler handler, INetworkEvent event) {
        this.handler = handler;
        this.event = event;
    }

    @Override
    public void run() {
        handler.meeting.showMeetingList(event);
    }

}
