/*
 * Click handler that opens page "1-21-1" from the session-switching activity and passes the
 * activity's own intent along.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.navigation.PageNavigator;

class AddStockAccountClickListener implements View.OnClickListener {
    final SwitchSessionActivity activity;

    AddStockAccountClickListener(SwitchSessionActivity switchSessionActivity) {
        this.activity = switchSessionActivity;
    }

    @Override
    public void onClick(View v) {
        // When the activity has an intent, the flag is set on that same object, so the intent
        // given to navigate carries add_stock_account_login=true.
        Intent intent = this.activity.getIntent() != null ? this.activity.getIntent() : new Intent();
        intent.putExtra("add_stock_account_login", true);
        PageNavigator.navigate(this.activity, "1-21-1", this.activity.getIntent());
    }
}
