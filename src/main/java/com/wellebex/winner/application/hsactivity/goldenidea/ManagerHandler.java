package com.wellebex.winner.application.hsactivity.goldenidea;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;

/** The hub's replies (710107, 710117), handled for the trade type of the button that asked. */
class ManagerHandler extends AsyncHandler {
    final GoldenIdeaMangerActivity activity;
    String tradeType;

    ManagerHandler(GoldenIdeaMangerActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void onResponse(Message msg) {
        activity.handleEvent((INetworkEvent) msg.obj, tradeType);
    }
}
