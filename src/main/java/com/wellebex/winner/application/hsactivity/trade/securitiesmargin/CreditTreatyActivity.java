/*
 * Treaty list screen. requestData clears the list and delegates the request to
 * TradeRequests.queryTreaty. onCreateContent sets the layout and the navigation id and runs the
 * base setup. TradeAbstractListActivity handles the replies, since this class does not override
 * onReceive.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests;

public class CreditTreatyActivity extends TradeAbstractListActivity {
    @Override
    protected boolean requestData() {
        resetList();
        TradeRequests.queryTreaty(this.requestHandler);
        return true;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.trade_stocklist_activity);
        this.navigationId = "1-21-9-5-3";
        super.onCreateContent(savedInstanceState);
        // The function id is assigned only after super.onCreateContent returns.
        this.functionId = 731;
    }
}
