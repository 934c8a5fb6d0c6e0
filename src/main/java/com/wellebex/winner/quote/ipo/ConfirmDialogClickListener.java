/*
 * Handles both buttons of the purchase confirmation dialog. Confirm closes it, shows the host
 * activity's progress dialog and submits the order; cancel only closes it.
 */
package com.wellebex.winner.quote.ipo;

import android.view.View;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

 class ConfirmDialogClickListener implements View.OnClickListener {

    final EntrustConfirmDialog dialog;

    ConfirmDialogClickListener(EntrustConfirmDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn:
                dialog.dismiss();
                ((AbstractActivity) dialog.context).showProgressDialog();
                // submit runs after the progress dialog is shown, and ConfirmDialogHandler
                // dismisses it when a reply or an error event arrives.
                dialog.submit();
                break;
            case R.id.cancle_btn:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
