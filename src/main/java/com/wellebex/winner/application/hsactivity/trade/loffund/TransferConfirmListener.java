/*
 * Confirm button of LofFundZTGActivity's dialog. It holds the stock code, exchange type and price
 * read when the dialog was built. On OK it dismisses the dialog, shows progress and passes those
 * values to sendEntrust.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.content.DialogInterface;

class TransferConfirmListener implements DialogInterface.OnClickListener {
    final LofFundZTGActivity activity;
    final String stockCode;
    final String exchangeType;
    final String price;

    TransferConfirmListener(LofFundZTGActivity activity,
                            String stockCode, String exchangeType, String price) {

        this.activity = activity;
        this.stockCode = stockCode;
        this.exchangeType = exchangeType;
        this.price = price;
    }

    /**
     * Submit is re-enabled right after the request is sent, not when the reply arrives.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showProgressDialog();
        // Sends the values captured at construction, so edits made while the dialog is open are
        // not sent.
        activity.sendEntrust(stockCode, exchangeType, price);
        activity.submitButton.setEnabled(true);
    }

}
