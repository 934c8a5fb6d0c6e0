package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/**
 * Gives the query to the holdings list, then keeps it so stock code input can read
 * enable_amount.
 */
class QueryUpdateTask implements Runnable {

    final TradeQuery query;
    final DanBWDActivity activity;

    QueryUpdateTask(DanBWDActivity activity, final TradeQuery query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void run() {
        activity.holdingsListView.fillQuery(query);
        activity.tradeQuery = query;
    }
}
