/*
 * A row's button carries its row index as an Integer tag; the click saves it as selectedIndex and
 * moves the shared query there to name the order and stock in the question.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.view.View;

/** A row's "撤单": asks to confirm the cancel of that order. */
class CancelClickListener implements View.OnClickListener {
	final STWithdrawActivity activity;

	CancelClickListener(STWithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectedIndex = (Integer) v.getTag();
		activity.tradeQuery.setIndex(activity.selectedIndex);
		activity.confirmAction("确定撤销委托" + activity.tradeQuery.getInfoByParam("entrust_no") + "（"
				+ activity.tradeQuery.getInfoByParam("stock_name") + "）吗？");
	}
}
