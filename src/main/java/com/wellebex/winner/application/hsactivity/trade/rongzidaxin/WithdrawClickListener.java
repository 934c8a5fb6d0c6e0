/*
 * Handles a withdraw button on a query row. It moves tradeQuery to that row, then asks for
 * confirmation in a dialog that shows the entrust number when the row has one; both buttons are
 * wired to the activity's cancel listener.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.app.AlertDialog;
import android.view.View;

class WithdrawClickListener implements View.OnClickListener {
	final RZDXWithdrawActivity activity;

	WithdrawClickListener(RZDXWithdrawActivity rzdxWithdrawActivity) {
		activity = rzdxWithdrawActivity;
	}

	@Override
	public void onClick(View v) {
		// The tag must be an Integer row index. It also selects the tradeQuery row that the
		// confirm step reads.
		activity.selectedRow = ((Integer) v.getTag()).intValue();
		activity.tradeQuery.setIndex(activity.selectedRow);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示");
		String entrustNO = activity.tradeQuery.getInfoByParam("entrust_no");
		// A null or blank entrust number leaves the number out of the prompt.
		if ((entrustNO != null) && (entrustNO.trim().length() > 0)) {
			builder.setMessage("是否撤单? 委托号：" + entrustNO);
		} else {
			builder.setMessage("是否撤单?");
		}
		builder.setPositiveButton("确定", activity.getCancelListener());
		builder.setNegativeButton("取消", activity.getCancelListener());
		builder.show();
	}
}
