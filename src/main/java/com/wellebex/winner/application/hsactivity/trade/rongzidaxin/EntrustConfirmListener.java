/*
 * When the entrust dialog is confirmed, records the order function id on the activity and sends an
 * initial entrust request. The request is built from the selected stock code, the last exchange
 * type, the pledge count, amount and date-back fields, and today's date, and its reply goes to
 * resultCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.rzdx.InitialEntrustPacket;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.network.TradeRequests;

class EntrustConfirmListener implements DialogInterface.OnClickListener {
	final RZDXStockZhiyaActivity activity;

	EntrustConfirmListener(RZDXStockZhiyaActivity rzdxStockZhiyaActivity) {
		activity = rzdxStockZhiyaActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// This is set before the send because NetworkEventRunnable compares each successful
		// reply's function id with orderFunctionId to pick handleEntrustResult.
		activity.orderFunctionId = 7797;
		InitialEntrustPacket ep = new InitialEntrustPacket();
		// entrustOrder must be non-null; it is read without a check.
		ep.setStockCode(activity.entrustOrder.getCode());
		ep.setExchangeType(activity.lastExchangeType);
		ep.setFunderNo("1");
		ep.setEntrustAmount(activity.pledgeCountView.getText().toString());
		ep.setEntrustBalance(activity.amountEdit.getText().toString());
		ep.setDateBack(activity.dateBackView.getText().toString());
		ep.setInfoByParam("entrust_date", StringUtils.getCurrentDate());
		ep.setSrpKind("1");
		TradeRequests.sendRequest(ep, activity.resultCallback);
	}
}
