package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.view.View;

/** "查询": the list is asked again from its first page, by the code typed or for all. */
class CreditFinanceSearchClickListener implements View.OnClickListener {
    final CreditFinanceObjectActivity activity;

    CreditFinanceSearchClickListener(CreditFinanceObjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshData();
    }
}
