/*
 * Shows the fund list of function 7413 page by page, with the progress dialog shown while each
 * request is pending.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradePagingListActivity;
import com.wellebex.winner.network.TradeRequests;

public class FundInfoActivity extends TradePagingListActivity {
    @Override
    protected boolean requestData() {
        showProgressDialog();
        TradeQuery query = new TradeQuery(103, 7413);
        // setPagingInfo is applied before sendQuery, so the request goes out with its paging
        // fields already set.
        setPagingInfo(query);
        TradeRequests.sendQuery(query, this.requestHandler, true);
        return true;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.trade_stocklist_activity);
        functionId = 7413;
        navigationId = "1-21-5-11";
        super.onCreateContent(savedInstanceState);
    }

}
