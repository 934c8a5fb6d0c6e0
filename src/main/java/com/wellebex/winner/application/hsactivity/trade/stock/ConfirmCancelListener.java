/*
 * Positive button of the cancel question: the entrust number is read from the row
 * CancelClickListener saved, a progress dialog is shown, then the cancel goes out on the
 * activity's handler.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.margin.MarginCancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustWithDrawPacket;
import com.wellebex.winner.network.TradeRequests;

/** Sends the cancel (304) of the order the row names; a margin account cancels through its credit subsystem. */
class ConfirmCancelListener implements DialogInterface.OnClickListener {
	final STWithdrawActivity activity;

	ConfirmCancelListener(STWithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Moves the shared query back to the saved row, in case it was moved while the question
		// was open.
		activity.tradeQuery.setIndex(activity.selectedIndex);
		EntrustWithDrawPacket packet = activity.accountType == 3 ? new MarginCancelEntrustPacket() : new EntrustWithDrawPacket();
		packet.setEntrustNo(activity.tradeQuery.getInfoByParam("entrust_no"));
		activity.showProgressDialog();
		TradeRequests.sendRequest(packet, activity.requestHandler);
	}
}
