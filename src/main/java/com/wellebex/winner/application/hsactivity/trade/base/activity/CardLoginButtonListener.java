/*
 * Routes clicks on the card login screen by view id. Login, cancel and captcha redraw act on the
 * activity, and the other buttons open pages through PageNavigator.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.view.View;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.navigation.PageNavigator;

class CardLoginButtonListener implements View.OnClickListener {
    final CardLoginActivity activity;

    CardLoginButtonListener(CardLoginActivity cardLoginActivity) {
        this.activity = cardLoginActivity;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall to default and do nothing.
        switch (v.getId()) {
            case R.id.login_btn:
                this.activity.login();
                return;
            case R.id.trade_login_btn:
                // Only this page receives the activity's intent, so its extras reach page
                // "1-21-1"; the three card pages below open without extras.
                PageNavigator.navigate(this.activity, "1-21-1", this.activity.getIntent());
                return;
            case R.id.cancel_btn:
                this.activity.finish();
                return;
            case R.id.captcha_reload:
                // Only redraws the captcha image; unlike the error path in CardLoginErrorTask, no
                // input field is cleared.
                this.activity.captchaImage.invalidate();
                return;
            case R.id.active_card:
                PageNavigator.navigate(this.activity, "1-47-2");
                return;
            case R.id.know_card:
                PageNavigator.navigate(this.activity, "1-47-3");
                return;
            case R.id.apply_card:
                PageNavigator.navigate(this.activity, "1-47-1");
                return;
            default:
                return;
        }
    }
}
