/*
 * Contract list screen. requestData clears the list and hands the request to
 * TradeRequests.queryCompact. This class does not override onReceive, so TradeAbstractListActivity
 * handles the reply.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests;

public class CreditCompactActivity extends TradeAbstractListActivity {
    @Override
    protected boolean requestData() {
        resetList();
        TradeRequests.queryCompact(this.requestHandler);
        return true;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        this.functionId = 730;
        // This gives the screen its own empty-result text, assigned before super.onCreateContent
        // runs.
        this.emptyMessage = "没有信用合同！";
        setContentView(R.layout.trade_stocklist_activity);
        this.navigationId = "1-21-9-5-2";
        super.onCreateContent(savedInstanceState);
    }
}
