/*
 * Keeps the contract dialog's positive button enabled only while every agree check box of the sign
 * screen is ticked. Each box's change checks the whole set again rather than using the state of
 * the changed box.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/** "同意" is allowed once every contract of the dialog is ticked. */
class ContractAgreeListener implements CompoundButton.OnCheckedChangeListener {
    final FundEtcContractSignActivity activity;

    ContractAgreeListener(FundEtcContractSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        boolean all = activity.agreeBoxes != null;
        for (CheckBox box : activity.agreeBoxes) {
            // With box A ticked and box B not, all goes true, true, false, so the button is
            // disabled.
            all &= box.isChecked();
        }
        // getButton gives null before the dialog is shown, so the enable step is skipped then.
        if (activity.contractDialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            activity.contractDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(all);
        }
    }
}
