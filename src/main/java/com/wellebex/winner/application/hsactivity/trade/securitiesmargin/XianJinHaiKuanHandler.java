/*
 * Handles every cash repayment reply after closing the progress dialog: errors show the counter's
 * text, the debt summary fills five fields, contract lists go to the activity, and a finished
 * repayment clears the amount and refreshes.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.margin.MarginDebitSummaryQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;

/** The cash repayment's replies: the debt and what may repay it (709), the contracts (720), the repayment (707). */
class XianJinHaiKuanHandler extends AsyncHandler {
	final XianJinHaiKuanActivity activity;

	XianJinHaiKuanHandler(XianJinHaiKuanActivity activity) {
		super(true);
		this.activity = activity;
	}

	@Override
	public void onResponse(Message msg) {
		// Closed before any branch, so even an unrecognised function id leaves no dialog open.
		activity.dismissProgressDialog();
		INetworkEvent event = (INetworkEvent) msg.obj;
		// Checked before the function id, so a failed 707 never reports success.
		if (event.getReturnCode() != 0) {
			activity.showMessage(event.getErrorInfo());
		} else if (event.getFunctionId() == MarginDebitSummaryQuery.FUNCTION_ID) {
			MarginDebitSummaryQuery summary = new MarginDebitSummaryQuery(event.getMessageBody());
			activity.repayView.setText(summary.getInfoByParam("fin_debit"));
			activity.availableView.setText(summary.getInfoByParam("enable_balance"));
			activity.financeAmountView.setText(summary.getInfoByParam("fin_amount"));
			activity.financeChargeView.setText(summary.getInfoByParam("fin_charge"));
			activity.financeRateView.setText(summary.getInfoByParam("fin_rate"));
		} else if (event.getFunctionId() == 720) {
			activity.onContractResult(event);
		} else if (event.getFunctionId() == 707) {
			activity.showMessage("还款成功！");
			// The amount is cleared before the refresh asks for the new debt.
			activity.clearAmount();
			activity.refresh();
		}
	}

	@Override
	public void onError() {
		activity.dismissProgressDialog();
	}
}
