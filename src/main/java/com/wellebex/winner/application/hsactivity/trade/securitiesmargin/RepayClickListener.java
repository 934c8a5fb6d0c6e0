/*
 * Repays in two steps: the activity validates the typed amount, a dialog repeats it, and only the
 * positive button shows progress and sends the repayment on the activity's handler.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.wellebex.winner.network.TradeRequests;

/** "还款": a valid amount, confirmed, repays the financing in cash (707), of the contract chosen when one is. */
class RepayClickListener implements View.OnClickListener {
	final XianJinHaiKuanActivity activity;

	RepayClickListener(XianJinHaiKuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.validateAmount()) {
			return;
		}
		// Final so the dialog's callback sends the amount it showed, read once here.
		final String amount = activity.amountEdit.getText().toString();
		new AlertDialog.Builder(activity).setTitle("现金还款").setMessage("还款金额：" + amount + "\n确定还款吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.showProgressDialog();
						// A contract's serial goes only when contracts may be chosen; otherwise
						// null.
						TradeRequests.repayInCash(amount, activity.isContractSelectable() ? activity.selectedSerialNo : null, activity.handler);
					}
				}).setNegativeButton("取消", null).show();
	}
}
