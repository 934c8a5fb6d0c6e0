/*
 * Asks for confirmation in an alert dialog before logging the trade main activity out; only the OK
 * button leads to LogoutConfirmListener.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.app.AlertDialog;
import android.view.View;

class LogoutClickListener implements View.OnClickListener {
    final TradeMainActivity activity;

    LogoutClickListener(TradeMainActivity tradeMainActivity) {
        this.activity = tradeMainActivity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this.activity).setIcon(android.R.drawable.ic_dialog_alert).setCancelable(true).setTitle("温馨提示").setMessage("是否注销当前账号");
        // Overrides the earlier setCancelable(true), so the back key cannot close the dialog;
        // Cancel, which has no listener, just closes it.
        dialog.setCancelable(false);
        dialog.setPositiveButton(android.R.string.ok, new LogoutConfirmListener(this));
        dialog.setNegativeButton(android.R.string.cancel, null);
        dialog.create().show();
    }
}
