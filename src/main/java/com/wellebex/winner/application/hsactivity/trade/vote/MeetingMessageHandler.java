/*
 * Receives the meeting-list response and casts the message object to INetworkEvent. It hands the
 * event to StockVoteMeeting on the UI thread through MeetingEventRunnable, because showMeetingList
 * adds views.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;

class MeetingMessageHandler extends AsyncHandler {
    final StockVoteMeeting meeting;

    MeetingMessageHandler(StockVoteMeeting meeting) {
        this.meeting = meeting;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onResponse(Message msg) {
        INetworkEvent event = INetworkEvent.class.cast(msg.obj);
        meeting.runOnUiThread(new MeetingEventRunnable(this, event));
    }

}
