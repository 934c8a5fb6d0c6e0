/*
 * Passes every click on the batch purchase button to submitPurchase, which does all checks and
 * opens the dialog.
 */
package com.wellebex.winner.quote.ipo;

import android.view.View;

class PurchaseButtonClickListener implements View.OnClickListener {

	final PurchaseAllActivity activity;
	
	PurchaseButtonClickListener(PurchaseAllActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.submitPurchase();
	}
}
