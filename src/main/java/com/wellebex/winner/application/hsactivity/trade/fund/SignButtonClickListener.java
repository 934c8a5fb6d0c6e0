package com.wellebex.winner.application.hsactivity.trade.fund;

import android.view.View;

/** A row's "签署": that row is the one to sign, after its contracts are read and agreed to. */
class SignButtonClickListener implements View.OnClickListener {
    final FundEtcContractSignActivity activity;

    SignButtonClickListener(FundEtcContractSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingRow = (Integer) v.getTag();
        activity.tradeQuery.setIndex(activity.pendingRow);
        activity.showContractDialog();
    }
}
