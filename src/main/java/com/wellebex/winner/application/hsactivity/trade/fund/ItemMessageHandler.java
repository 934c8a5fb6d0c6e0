package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;

/** Replies of the detail's requests: the progress closes, and a refused one says why. */
class ItemMessageHandler extends AsyncHandler {
    final FundItemActivity activity;

    ItemMessageHandler(FundItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Message msg) {
        activity.dismissProgressDialog();
    }

    @Override
    public void onEvent(INetworkEvent event) {
        activity.dismissProgressDialog();
        activity.showMessage(event.getErrorInfo());
    }

    @Override
    public void onError() {
        activity.dismissProgressDialog();
    }
}
