package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

/** Either button of the detail's dialog closes it; the detail stays shown. */
class ItemDialogListener implements DialogInterface.OnClickListener {
    final FundItemActivity activity;

    ItemDialogListener(FundItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
