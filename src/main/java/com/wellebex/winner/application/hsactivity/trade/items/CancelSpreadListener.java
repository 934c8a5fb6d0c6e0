package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.DialogInterface;

/** "重新选择" of the early-session warning: the order type goes to 竞价限价, the one the session allows. */
class CancelSpreadListener implements DialogInterface.OnClickListener {
    final TradeHKEntrustView view;

    CancelSpreadListener(TradeHKEntrustView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        view.luopanSpinner.setSelection(1);
    }
}
