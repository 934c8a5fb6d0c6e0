/*
 * Receives transfer request results: a failure only dismisses the activity's progress indicator,
 * while each response is passed to TransferResultTask on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Message;

import com.wellebex.winner.advert.AsyncHandler;

class TransferHandler extends AsyncHandler{
	final BankSecuritiesActivity activity;

	TransferHandler(BankSecuritiesActivity activity){
		super(true);
		this.activity = activity;
	}
	
	@Override
	public void onError() {
		activity.dismissProgress();
	}
	
	@Override
	public void onResponse(Message msg) {
		activity.runOnUiThread(new TransferResultTask(this, msg));
	}
	
}
