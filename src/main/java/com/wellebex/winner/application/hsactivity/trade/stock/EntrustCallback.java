/*
 * Takes the outcome of a sell's split orders and passes it to the entrust screen. The errorInfo
 * argument picks the branch: any non-null error goes to showError, and entrustNos is handed on
 * only when errorInfo is null.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.winner.application.hsactivity.trade.base.activity.EntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.base.helper.Helper_TradeMoreEntrust;

/** A sell's split orders went: their numbers are shown, or the refusal. */
public class EntrustCallback implements Helper_TradeMoreEntrust.Callback {
	final EntrustActivity activity;

	public EntrustCallback(EntrustActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEntrustResult(String entrustNos, String errorInfo) {
		// The progress dialog closes on both branches, before either result reaches the screen.
		activity.dismissProgressDialog();
		if (errorInfo != null) {
			activity.showError(errorInfo);
		} else {
			activity.onEntrustDone(entrustNos);
		}
	}
}
