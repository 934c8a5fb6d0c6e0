/*
 * Handles the "否" (no) button of the risk dialog raised before opening function "1-21-4-1", the id
 * StockTabActivity gives its buy page. It clears corp_valid_flag when risk info exists, then opens
 * that page as a buy anyway.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.advert.AccountUtils;
import com.wellebex.winner.application.navigation.PageNavigator;

class RiskNotEvaluatedBuyListener implements DialogInterface.OnClickListener {
    final StockOtherFunctionActivity owner;

    RiskNotEvaluatedBuyListener(StockOtherFunctionActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (AccountUtils.hasRiskInfo()) {
            // Here the flag is written into the map from AccountUtils.getRiskInfo rather than the
            // session's user info.
            AccountUtils.getRiskInfo().put("corp_valid_flag", "0");
        }
        Intent intent = new Intent();
        intent.putExtra("trade_is_buy_key", true);
        PageNavigator.navigate(this.owner, "1-21-4-1", intent);
    }
}
