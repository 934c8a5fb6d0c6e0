/*
 * Confirm-button handler for LogoutClickListener's dialog. It shows the "logout succeeded" toast,
 * then calls logout on the activity reached through that click listener.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

import com.wellebex.winner.advert.StringUtils;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final LogoutClickListener listener;

    LogoutConfirmListener(LogoutClickListener logoutClickListener) {
        this.listener = logoutClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StringUtils.showToast("注销成功");
        this.listener.activity.logout();
    }
}
