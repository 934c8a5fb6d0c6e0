/*
 * requestData clears the list, lets setPagingInfo write the current page into a
 * MarginSloTypeQuery, and sends that query to requestHandler. This class does not override reply
 * handling, so TradePagingListActivity handles the replies. onCreateContent sets the layout, the
 * navigation id and function id 727 before the base setup runs.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginSloTypeQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradePagingListActivity;
import com.wellebex.winner.network.TradeRequests;

/**
 * Paging list of MarginSloTypeQuery results. The request carries only the paging info that
 * setPagingInfo puts into it.
 */
public class ClientCreditStocksObjectActivity extends TradePagingListActivity {
    @Override
    protected boolean requestData() {
        resetList();
        MarginSloTypeQuery request = new MarginSloTypeQuery();
        setPagingInfo(request);
        TradeRequests.sendRequest(request, this.requestHandler);
        return true;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.trade_stocklist_activity);
        this.navigationId = "1-21-9-3-8";
        this.functionId = 727;
        super.onCreateContent(savedInstanceState);
    }
}
