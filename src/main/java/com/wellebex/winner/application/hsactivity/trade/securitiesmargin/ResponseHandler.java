package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Message;

import com.wellebex.winner.advert.AsyncHandler;

/** The collateral transfer's replies, answered or refused, handled on the main thread. */
class ResponseHandler extends AsyncHandler {
	final DanBWDActivity activity;

	ResponseHandler(DanBWDActivity activity) {
		super(true);
		this.activity = activity;
	}

	@Override
	public void onError() {
		activity.dismissLoading();
	}

	@Override
	public void onResponse(Message msg) {
		activity.runOnUiThread(new NetworkResponseTask(this, msg));
	}
}
