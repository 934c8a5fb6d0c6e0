package com.wellebex.winner.application.hsactivity.trade.fund;

import android.widget.CompoundButton;

/** The agreement read and ticked allows its submit, while it is still to be signed. */
class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final FundEtcContractAgreementSignActivity activity;

    CheckChangeListener(FundEtcContractAgreementSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.submitButton.setEnabled(isChecked && activity.signable);
    }
}
