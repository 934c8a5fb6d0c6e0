/*
 * On the positive button, sends an RzdxPreDownConfirmPacket for RZDXStockBackActivity built from
 * the exchange type, date back and contract id of the selected tradeQuery row, plus the activity's
 * fundingType as srp_kind, with the reply going to requestHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.rzdx.RzdxPreDownConfirmPacket;
import com.wellebex.winner.network.TradeRequests;

class StockBackConfirmListener implements android.content.DialogInterface.OnClickListener
{
	final RZDXStockBackActivity activity;

	StockBackConfirmListener(RZDXStockBackActivity owner)
	{
		activity = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Only the positive button sends. The fields come from the tradeQuery row chosen in
		// StockBackClickListener.
		if (which == DialogInterface.BUTTON_POSITIVE)
		{
			// Recorded on the activity before the request is sent.
			activity.functionId = 7798;
			RzdxPreDownConfirmPacket packet = new RzdxPreDownConfirmPacket();
			packet.setExchangeType(activity.tradeQuery.getInfoByParam("exchange_type"));
			packet.setDateBack(activity.tradeQuery.getInfoByParam("date_back"));
			packet.setJoinContractId(activity.tradeQuery.getInfoByParam("join_contract_id"));
			// srp_kind is set by parameter name rather than through a typed setter.
			packet.setInfoByParam("srp_kind", activity.fundingType);
			TradeRequests.sendRequest(packet, activity.requestHandler);
		}
	}
}
