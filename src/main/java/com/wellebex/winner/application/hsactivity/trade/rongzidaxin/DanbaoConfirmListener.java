/*
 * Sends an entrust request for RZDXStockDanbaoActivity on a dialog click: the InitialEntrustPacket
 * takes the session's stock account, the spinner's chosen contract and srp kind, and the
 * activity's code, amount, balance, funder number and date back, and the reply goes to
 * resultCallback. The which argument is not checked, so any button routed here sends.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.rzdx.InitialEntrustPacket;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.TradeRequests;

class DanbaoConfirmListener implements android.content.DialogInterface.OnClickListener
{
	final RZDXStockDanbaoActivity activity;

	DanbaoConfirmListener(RZDXStockDanbaoActivity owner)
	{
		activity = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.orderFunctionId = 7797;
		InitialEntrustPacket packet = new InitialEntrustPacket();
		// Uses the session's stock account at index 0 for the activity's exchange type.
		packet.setStockAccount(WinnerApplication.getInstance().getTradeManager().getCurrentSession().getStockAccount(activity.exchangeType, 0));
		// Both contractIds and srpKindList are read at the spinner's current position, so each
		// needs an entry for every spinner item.
		packet.setJoinContractId(activity.contractIds.get(activity.contractSpinner.getSelectedItemPosition()));
		packet.setStockCode(activity.entrustOrder.getCode());
		packet.setExchangeType(activity.exchangeType);
		packet.setFunderNo(activity.funderNo);
		packet.setEntrustAmount(activity.amountEdit.getText().toString());
		packet.setEntrustBalance(activity.entrustBalance);
		packet.setDateBack(activity.dateBackView.getText().toString());
		packet.setSrpKind(activity.srpKindList.get(activity.contractSpinner.getSelectedItemPosition()));
		TradeRequests.sendRequest(packet, activity.resultCallback);
	}
}
