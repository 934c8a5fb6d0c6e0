/*
 * Confirm button of the cancel dialog. It sends function 512 with the activity's stock code and
 * the valid date held by the row's click listener. It stores the returned request id on the
 * activity, whose handler gets the reply.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.winner.network.TradeRequests;

/** Cancels the reservation of the row's day (512). */
class ReserveCancelConfirmListener implements DialogInterface.OnClickListener
{
	final ReserveCancelClickListener listener;

	ReserveCancelConfirmListener(ReserveCancelClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		listener.activity.showProgress();
		TradePacket packet = new TradePacket(512);
		packet.setInfoByParam("stock_code", listener.activity.stockCode);
		// The date comes from the row's click listener, so each row's dialog cancels the
		// reservation of its own day.
		packet.setInfoByParam("valid_date", listener.validDate);
		listener.activity.requestId = TradeRequests.sendRequest(packet, listener.activity.handler, false);
	}
}
