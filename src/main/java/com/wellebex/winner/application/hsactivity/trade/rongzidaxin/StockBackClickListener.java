package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.app.AlertDialog;
import android.view.View;

class StockBackClickListener implements android.view.View.OnClickListener
{
	final RZDXStockBackActivity activity;

	StockBackClickListener(RZDXStockBackActivity owner)
	{
		activity = owner;
	}

	@Override
	public void onClick(View v)
	{
		// The tag must be a non-null Integer. It is kept in selectedRow and selects the tradeQuery
		// row that the confirm listener reads.
		activity.selectedRow = Integer.valueOf(((Integer)v.getTag()).intValue());
		activity.tradeQuery.setIndex(activity.selectedRow);
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
		builder.setTitle("提示");
		// The action wording comes from getActionName, and the entrust number is added only when
		// present.
		String msg = "是否" + activity.getActionName() + "?";
		String entrustNo = activity.tradeQuery.getInfoByParam("entrust_no");
		if (entrustNo != null && entrustNo.trim().length() > 0)
		{
			msg += " 委托号：";
			msg += entrustNo;
		}
		builder.setMessage(msg);
		builder.setPositiveButton("确定", activity.getPositiveListener());
		builder.setNegativeButton("取消", activity.getPositiveListener());
		builder.show();
	}
}
