/*
 * Handles a tap on a row of RZDXNewWithdrawActivity: it records the row index, moves tradeQuery to
 * that row and shows a confirmation dialog whose message carries the row's entrust number when it
 * has one, with the activity's getPositiveListener attached to the buttons.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.app.AlertDialog;
import android.view.View;

class NewWithdrawClickListener implements android.view.View.OnClickListener
{
	final RZDXNewWithdrawActivity activity;

	NewWithdrawClickListener(RZDXNewWithdrawActivity owner)
	{
		activity = owner;
	}

	@Override
	public void onClick(View v)
	{
		// The tag must be a non-null Integer row index. It selects the tradeQuery row that
		// NewWithdrawConfirmListener later reads.
		activity.selectedRow = Integer.valueOf(((Integer)v.getTag()).intValue());
		activity.tradeQuery.setIndex(activity.selectedRow);
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
		builder.setTitle("提示");
		String entrustNo = activity.tradeQuery.getInfoByParam("entrust_no");
		String str = "是否撤单?";
		// A null or blank entrust number leaves only the question in the message.
		if (entrustNo != null && entrustNo.trim().length() > 0)
		{
			str += " 委托号：";
			str += entrustNo;
		}
		builder.setMessage(str);
		builder.setPositiveButton("确定", activity.getPositiveListener());
		builder.setNegativeButton("取消", activity.getPositiveListener());
		builder.show();
	}
}
