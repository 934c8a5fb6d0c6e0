package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.hk.HKEntrustWithdrawalsPacket;
import com.wellebex.winner.network.TradeRequests;

/** Sends the cancel (7765) of the order the row names; its reply is the screen's until the list is asked again. */
class HKWithdrawConfirmListener implements DialogInterface.OnClickListener {
	final HKWithdrawActivity activity;

	HKWithdrawConfirmListener(HKWithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.tradeQuery.setIndex(activity.selectedIndex);
		HKEntrustWithdrawalsPacket packet = new HKEntrustWithdrawalsPacket();
		packet.setEntrustNo(activity.tradeQuery.getInfoByParam("entrust_no"));
		packet.setExchangeType("G");
		activity.functionId = HKEntrustWithdrawalsPacket.FUNCTION_ID;
		activity.showProgressDialog();
		TradeRequests.sendRequest(packet, activity.requestHandler);
	}
}
