/*
 * Money debit detail screen that can be opened in one of two modes. The mode comes from the
 * boolean intent extra "rzwlj", read in onCreateContent. queryByDate clears the list and builds a
 * MarginFinDebitDetailsQuery. It adds the start and end dates only when margin_moneydebit_detail
 * is 1, and it always sets a query type based on the mode.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.margin.MarginFinDebitDetailsQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.TradeRequests;

public class CreditFinanceObjectFinishDetailsActivity extends TradeWithDateActivity {
    /**
     * This is false by default through the constructor. onCreateContent overwrites it from the
     * intent before the base setup runs.
     */
    private boolean finishOnly;

    public CreditFinanceObjectFinishDetailsActivity() {
        this.finishOnly = false;
    }

    private void hideDateInput() {
        queryOptionView.setVisibility(View.GONE);
    }

    private boolean isDebitDetailEnabled() {
        // Only the config value 1 returns true. The value 0 and any other value return false.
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
        // When the extra is absent, getBooleanExtra returns the default false, so the query type
        // is "1".
        this.finishOnly = getIntent().getBooleanExtra("rzwlj", false);
        this.navigationId = "1-21-9-2-5";
        super.onCreateContent(savedInstanceState);
        // The function id is set only after super.onCreateContent returns.
        this.functionId = 720;
        // When the date range is not in use, the date option view is hidden.
        if (!isDebitDetailEnabled()) {
            hideDateInput();
        }
    }

    @Override
    protected boolean queryByDate() {
        resetList();
        String begin = this.startDateView.getText().toString();
        String end = this.endDateView.getText().toString();
        MarginFinDebitDetailsQuery request = new MarginFinDebitDetailsQuery();
        // Dates are added only while the config value is 1. Otherwise the request has no date
        // range, though the fields were still read.
        if (isDebitDetailEnabled()) {
            request.setStartDate(begin);
            request.setEndDate(end);
        }
        // The query type is "0" when the intent set the extra to true and "1" in every other case.
        // For example, a missing extra gives "1".
        if (this.finishOnly) {
            request.setQueryType("0");
        } else {
            request.setQueryType("1");
        }
        TradeRequests.sendRequest(request, this.requestHandler);
        return true;
    }
}
