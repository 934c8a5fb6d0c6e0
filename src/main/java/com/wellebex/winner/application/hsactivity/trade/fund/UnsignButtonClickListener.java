package com.wellebex.winner.application.hsactivity.trade.fund;

import android.view.View;

/** A row's "解约": that row is the one to cancel, after the cancel's dialog. */
class UnsignButtonClickListener implements View.OnClickListener {
    final FundEtcContractUnSignActivity activity;

    UnsignButtonClickListener(FundEtcContractUnSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingRow = (Integer) v.getTag();
        activity.showCancelDialog();
    }
}
