/*
 * Confirm-button handler that shows the "logout succeeded" toast and then logs the trade main
 * activity out; unlike LogoutConfirmListener, it holds the activity directly.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

import com.wellebex.winner.advert.StringUtils;

class TradeLogoutConfirmListener implements DialogInterface.OnClickListener {
    final TradeMainActivity activity;

    TradeLogoutConfirmListener(TradeMainActivity tradeMainActivity) {
        this.activity = tradeMainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StringUtils.showToast("注销成功");
        this.activity.logout();
    }
}
