/*
 * Shows historical fund deals for a date range. queryByDate passes the texts of the start and end
 * date fields unchanged, and function 7452 is set after the base setup.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;

import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.TradeRequests;

/**
 * 基金历史成交.
 */
public class FundHisDealActivity extends TradeWithDateActivity {

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        functionId = 7452;
        navigationId = "1-21-5-9";
    }

    @Override
    protected boolean queryByDate() {
        showProgressDialog();
        TradeRequests.queryHistoryDeals(startDateView.getText().toString(),
            endDateView.getText().toString(), requestHandler);
        return true;
    }

}
