/*
 * requestData clears the list and sends a new MarginStockAccountQuery to requestHandler through
 * TradeRequests.sendRequest. onCreateContent sets the layout and the navigation id and runs the
 * base setup. Reply handling is left to TradeAbstractListActivity, since this class does not
 * override onReceive.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginStockAccountQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests;

/**
 * Margin stock account list. MarginStockAccountQuery is sent without parameters.
 */
public class CreditStockHolderQueryActivity extends TradeAbstractListActivity {
    @Override
    protected boolean requestData() {
        resetList();
        // A new query object is built for every request, so no state carries over from one request
        // to the next.
        TradeRequests.sendRequest(new MarginStockAccountQuery(), this.requestHandler);
        return true;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.trade_stocklist_activity);
        this.navigationId = "1-21-9-5-12";
        super.onCreateContent(savedInstanceState);
        // The function id is assigned only after super.onCreateContent.
        this.functionId = 407;
    }
}
