/*
 * Click listener for the entrust screen that submits the order when the clicked view is
 * trade_ok_btn and ignores every other id.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.view.View;

import com.wellebex.stockwinner.fzzq.R;

class EntrustOkClickListener implements View.OnClickListener {
    final EntrustActivity activity;

    EntrustOkClickListener(EntrustActivity entrustActivity) {
        this.activity = entrustActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.trade_ok_btn:
                // After submitOrder the case runs into default, which just returns.
                this.activity.submitOrder();
            default:
                return;
        }
    }
}
