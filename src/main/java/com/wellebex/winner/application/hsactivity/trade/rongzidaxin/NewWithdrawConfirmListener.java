/*
 * After the withdraw dialog's positive button, reads the entrust number from the selected
 * tradeQuery row and sends an RzdxWithdrawPacket for it to the activity's requestHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.rzdx.RzdxWithdrawPacket;
import com.wellebex.winner.network.TradeRequests;

class NewWithdrawConfirmListener implements android.content.DialogInterface.OnClickListener
{
	final RZDXNewWithdrawActivity activity;

	NewWithdrawConfirmListener(RZDXNewWithdrawActivity owner)
	{
		activity = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Only the positive button sends.
		if (which == DialogInterface.BUTTON_POSITIVE)
		{
			String entrustNo = activity.tradeQuery.getInfoByParam("entrust_no");
			if (entrustNo != null && entrustNo.trim().length() > 0)
			{
				activity.functionId = 28760;
				RzdxWithdrawPacket packet = new RzdxWithdrawPacket();
				packet.setEntrustNo(entrustNo);
				TradeRequests.sendRequest(packet, activity.requestHandler);
			}
			else
			{
				// With no usable entrust number nothing is sent and functionId keeps its old
				// value; the user sees an error message instead.
				activity.showMessage("数据错误！缺少委托号");
			}
		}
	}
}
