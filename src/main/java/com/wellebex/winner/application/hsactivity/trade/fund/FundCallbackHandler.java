/*
 * Routes the replies of the fund form's requests to AbstractFundActivity.handleMessage. On a
 * failure it only closes the progress dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Message;

import com.wellebex.winner.advert.AsyncHandler;

/** The fund form's replies, refused ones too, handed to the screen. */
class FundCallbackHandler extends AsyncHandler {
    final AbstractFundActivity activity;

    FundCallbackHandler(AbstractFundActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void onResponse(Message msg) {
        activity.handleMessage(msg);
    }

    @Override
    public void onError() {
        // Nothing else runs on failure, so flags such as pendingRefresh keep whatever value they
        // had.
        activity.dismissProgressDialog();
    }
}
