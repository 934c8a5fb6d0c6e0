/*
 * Forwards the OK button to DanBWDActivity.submit, which checks stock and amount before sending a
 * freeze or a transfer.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.view.View;

/** "确定" of the collateral transfer. */
class TransferSubmitListener implements View.OnClickListener {
	final DanBWDActivity activity;

	TransferSubmitListener(DanBWDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.submit();
	}
}
