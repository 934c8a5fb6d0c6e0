package com.wellebex.winner.application.hsactivity.goldenidea;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;

/** The detail's replies (710107, 710117), handled for the trade type of the button that asked. */
class DetailResultHandler extends AsyncHandler {
    final GoldenIdeaDetailActivity activity;
    String tradeType;

    DetailResultHandler(GoldenIdeaDetailActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void onResponse(Message msg) {
        activity.handleResult((INetworkEvent) msg.obj, tradeType);
    }
}
