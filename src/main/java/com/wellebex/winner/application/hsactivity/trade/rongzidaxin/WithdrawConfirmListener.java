package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.rzdx.RzdxWithdrawPacket;
import com.wellebex.winner.network.TradeRequests;

class WithdrawConfirmListener implements DialogInterface.OnClickListener {
	final RZDXWithdrawActivity activity;

	WithdrawConfirmListener(RZDXWithdrawActivity rzdxWithdrawActivity) {
		activity = rzdxWithdrawActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the positive button sends.
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			String entrustNO = activity.tradeQuery.getInfoByParam("entrust_no");
			// A blank or missing entrust number raises an alert and sends no request.
			// functionId is set before the send.
			if ((entrustNO != null) && (entrustNO.trim().length() > 0)) {
				activity.functionId = 28760;
				RzdxWithdrawPacket ep = new RzdxWithdrawPacket();
				ep.setEntrustNo(entrustNO);
				TradeRequests.sendRequest(ep, activity.requestHandler);
			} else {
				activity.showMessage("数据错误！缺少委托号");
			}
			break;
		}
	}
}
