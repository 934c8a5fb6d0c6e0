/*
 * Positive button of the reserve confirmation: it shows progress and sends the prepared packet,
 * whose reply goes to the activity's handler.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductWithdrawPacket;
import com.wellebex.winner.network.TradeRequests;

/** Sends the reserve the dialog confirmed (7471). */
class ReserveConfirmListener implements DialogInterface.OnClickListener
{
	final FundsReservePositionSetActivity activity;
	/**
	 * Built before the dialog opens and sent as is when the user confirms.
	 */
	final CashProductWithdrawPacket packet;

	ReserveConfirmListener(FundsReservePositionSetActivity activity, CashProductWithdrawPacket packet)
	{
		this.activity = activity;
		this.packet = packet;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.showProgress();
		TradeRequests.sendRequest(packet, activity.handler, false);
	}
}
