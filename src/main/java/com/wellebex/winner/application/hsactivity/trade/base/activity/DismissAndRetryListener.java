/*
 * Dialog button listener that closes the dialog and then continues the login flow through
 * LoginHandler.navigateAfterLogin with the event captured at construction.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

class DismissAndRetryListener implements DialogInterface.OnClickListener {
    final LoginHandler handler;
    final INetworkEvent event;

    DismissAndRetryListener(LoginHandler loginHandler, INetworkEvent iNetworkEvent) {
        this.handler = loginHandler;
        this.event = iNetworkEvent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed first, so the dialog is gone before navigation starts.
        dialog.dismiss();
        this.handler.navigateAfterLogin(this.event);
    }
}
