/*
 * Stock debit detail screen with two modes, chosen by the boolean intent extra "rqwlj".
 * queryByDate clears the list and builds a MarginSloDebitDetailsQuery. It adds the date range only
 * when margin_stockdebit_detail is 1, sets a query type from the mode, and sends the request
 * through TradeRequests.sendMarginRequest.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.margin.MarginSloDebitDetailsQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.TradeRequests;

public class CreditStocksObjectFinishDetailsActivity extends TradeWithDateActivity {
    /**
     * This starts as false in the constructor. onCreateContent replaces it with the intent extra
     * before the base setup runs.
     */
    private boolean finishOnly;

    public CreditStocksObjectFinishDetailsActivity() {
        this.finishOnly = false;
    }

    private void hideDateInput() {
        queryOptionView.setVisibility(View.GONE);
    }

    private boolean isDebitDetailEnabled() {
        // Only the value 1 returns true. The value 0 and any other value return false.
        switch (WinnerApplication.getInstance().getParamConfig().getInt("margin_stockdebit_detail")) {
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
        // When the extra is absent, getBooleanExtra returns the default false, which leads to
        // query type "1".
        this.finishOnly = getIntent().getBooleanExtra("rqwlj", false);
        this.navigationId = "1-21-9-3-5";
        super.onCreateContent(savedInstanceState);
        // The function id is assigned only after super.onCreateContent returns.
        this.functionId = 706;
        // The date option view is hidden whenever the date range is not in use.
        if (!isDebitDetailEnabled()) {
            hideDateInput();
        }
    }

    @Override
    protected boolean queryByDate() {
        resetList();
        String begin = this.startDateView.getText().toString();
        String end = this.endDateView.getText().toString();
        MarginSloDebitDetailsQuery request = new MarginSloDebitDetailsQuery();
        // While enabled, the start date is sent both through setStartDate and as begin_date, and
        // the end date through setEndDate. While disabled, no dates are sent.
        if (isDebitDetailEnabled()) {
            request.setStartDate(begin);
            request.setInfoByParam("begin_date", begin);
            request.setEndDate(end);
        }
        // The query type is "0" when the extra was true and "1" in every other case. For example,
        // opening the screen without the extra gives "1".
        if (this.finishOnly) {
            request.setQueryType("0");
        } else {
            request.setQueryType("1");
        }
        TradeRequests.sendMarginRequest(request, this.requestHandler);
        return true;
    }
}
