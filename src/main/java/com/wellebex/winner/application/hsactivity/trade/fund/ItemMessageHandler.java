package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Message;

import com.wellebex.winner.advert.AsyncHandler;

/** Replies of the detail's requests: the progress closes (a refused one says why, as every handler's). */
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
    public void onError() {
        activity.dismissProgressDialog();
    }
}
