/*
 * Handles the "否" (no) button of the risk dialog that StockOtherFunctionActivity shows before
 * opening function "1-21-4-3". Declining re-evaluation still goes ahead with the buy page, opened
 * with trade_is_buy_key true.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.advert.AccountUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.navigation.PageNavigator;

class RiskExpiredBuyListener implements DialogInterface.OnClickListener {
    final StockOtherFunctionActivity owner;

    RiskExpiredBuyListener(StockOtherFunctionActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (AccountUtils.hasRiskInfo()) {
            // Setting corp_valid_flag to "0" in the session's user info means openFunction no
            // longer shows the not-yet-evaluated wording, which it picks only for "2".
            WinnerApplication.getInstance().getTradeManager().getCurrentSession().getUserInfo().put("corp_valid_flag", "0");
        }
        Intent intent = new Intent();
        intent.putExtra("trade_is_buy_key", true);
        PageNavigator.navigate(this.owner, "1-21-4-3", intent);
    }
}
