/*
 * Turns a dialog click into an entrust request: it fills an InitialEntrustPacket from
 * RZDXStockBuchongZhiyaActivity's code, amount and date-back fields and the contract chosen in its
 * spinner, then sends it with the activity's resultCallback. The which argument is not checked, so
 * any button routed here sends.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.rzdx.InitialEntrustPacket;
import com.wellebex.winner.network.TradeRequests;

class BuchongConfirmListener implements android.content.DialogInterface.OnClickListener
{
	final RZDXStockBuchongZhiyaActivity activity;

	BuchongConfirmListener(RZDXStockBuchongZhiyaActivity owner)
	{
		activity = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.orderFunctionId = 7797;
		InitialEntrustPacket packet = new InitialEntrustPacket();
		// One spinner position indexes both contractIds and entrustBalanceList, so both lists must
		// line up with the spinner's items.
		packet.setJoinContractId(activity.contractIds.get(activity.contractSpinner.getSelectedItemPosition()));
		packet.setStockCode(activity.entrustOrder.getCode());
		packet.setExchangeType(activity.exchangeType);
		packet.setFunderNo("2");
		packet.setEntrustAmount(activity.amountEdit.getText().toString());
		packet.setEntrustBalance(activity.entrustBalanceList.get(activity.contractSpinner.getSelectedItemPosition()));
		packet.setDateBack(activity.dateBackView.getText().toString());
		packet.setSrpKind("1");
		TradeRequests.sendRequest(packet, activity.resultCallback);
	}
}
