/*
 * Sends the order anyway when the early-session warning is accepted, by calling the entrust
 * activity's submitEntrust. The view field is held but not used by the click.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.base.activity.EntrustActivity;

/** "继续委托" of the early-session warning: the enhanced limit order goes. */
class ConfirmSpreadListener implements DialogInterface.OnClickListener {
    final TradeHKEntrustView view;
    final EntrustActivity activity;

    ConfirmSpreadListener(TradeHKEntrustView view, EntrustActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The chosen order type stays as it was, unlike the other answer, which switches it.
        activity.submitEntrust();
    }
}
