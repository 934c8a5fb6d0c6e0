/*
 * Money debit detail screen built on TradeWithDateActivity. queryByDate clears the list and sends
 * a MarginFinDebitDetailsQuery. The config key margin_moneydebit_detail controls two things:
 * whether the date inputs stay visible, and whether the start and end dates go into the request.
 * isDebitDetailEnabled reads this key again at each use.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.margin.MarginFinDebitDetailsQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.TradeRequests;

public class CreditFinanceObjectDetailsActivity extends TradeWithDateActivity {
    private void hideDateInput() {
        queryOptionView.setVisibility(View.GONE);
    }

    private boolean isDebitDetailEnabled() {
        // Only the config value 1 enables the feature. Both 0 and every other value fall through
        // to false.
        switch (WinnerApplication.getInstance().getParamConfig().getInt("margin_moneydebit_detail")) {
            case 0:
                return false;
            case 1:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.trade_stocklist_activity);
        this.navigationId = "1-21-9-2-5";
        super.onCreateContent(savedInstanceState);
        // The function id is assigned only after super.onCreateContent returns.
        this.functionId = 720;
        // When the feature is off, the date option view is set to GONE. The start and end dates
        // are still read later, but they are never sent.
        if (!isDebitDetailEnabled()) {
            hideDateInput();
        }
    }

    @Override
    protected boolean queryByDate() {
        resetList();
        // Both date fields are read on every query, even when isDebitDetailEnabled later leaves
        // them unused.
        String begin = this.startDateView.getText().toString();
        String end = this.endDateView.getText().toString();
        MarginFinDebitDetailsQuery request = new MarginFinDebitDetailsQuery();
        // The request carries the dates only while the config value is 1. Otherwise the query goes
        // out with no date range.
        if (isDebitDetailEnabled()) {
            request.setStartDate(begin);
            request.setEndDate(end);
        }
        TradeRequests.sendRequest(request, this.requestHandler);
        return true;
    }
}
