/*
 * Handles the purchase confirmation's cancel button: closes the dialog and re-enables the
 * activity's submit button so another order can be entered.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.content.DialogInterface;

class PurchaseCancelListener implements DialogInterface.OnClickListener {
    final LofFundPurchaseActivity activity;

    PurchaseCancelListener(LofFundPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.submitButton.setEnabled(true);
    }

}
