package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;

import com.wellebex.winner.application.navigation.PageNavigator;

/** "是": opens the risk evaluation (适当性管理, "1-21-4-27") before the buy. */
class OtherBuyRiskEvaluateListener implements DialogInterface.OnClickListener {
    final StockOtherFunctionActivity owner;

    OtherBuyRiskEvaluateListener(StockOtherFunctionActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PageNavigator.navigate(this.owner, "1-21-4-27");
    }
}
