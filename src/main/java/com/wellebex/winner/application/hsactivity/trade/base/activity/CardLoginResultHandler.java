/*
 * Receives the card login reply as a Handler message and hides the progress indicator. An error
 * goes to CardLoginErrorTask on the UI thread. A successful function 710106 reply saves the
 * entered credentials and navigates onward.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.advert.StringUtils;

class CardLoginResultHandler extends Handler {
    final CardLoginActivity activity;

    CardLoginResultHandler(CardLoginActivity cardLoginActivity) {
        this.activity = cardLoginActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj must hold an INetworkEvent; a null would fail at getReturnCode below.
        INetworkEvent event = (INetworkEvent) msg.obj;
        // Runs before any branch, so the progress indicator is hidden for errors, successes and
        // unknown function ids alike.
        this.activity.dismissProgress();
        // Any nonzero return code counts as failure, whatever the function id.
        if (event.getReturnCode() != 0) {
            this.activity.runOnUiThread(new CardLoginErrorTask(this, event));
            return;
        }
        switch (event.getFunctionId()) {
            case 710106:
                StringUtils.showToast("登录成功");
                // Number and password are read from the edit fields when the reply arrives, not
                // when the request was sent.
                WinnerApplication.getInstance().getRuntimeConfig().setConfig("experience_no", this.activity.experienceNoEdit.getText().toString());
                WinnerApplication.getInstance().getRuntimeConfig().setConfig("experience_pwd", this.activity.experiencePwdEdit.getText().toString());
                this.activity.onLoginSuccess();
                // Return to the page that asked for the login, else open the information page (1-18).
                if (StringUtils.isEmpty(this.activity.getIntent().getStringExtra("from_activity_id"))) {
                    PageNavigator.navigate(this.activity, "1-18", this.activity.getIntent());
                    return;
                } else {
                    PageNavigator.navigate(this.activity, this.activity.getIntent().getStringExtra("from_activity_id"), this.activity.getIntent());
                    return;
                }
            // A successful reply to any other function id only hides the progress indicator.
            default:
                return;
        }
    }
}
