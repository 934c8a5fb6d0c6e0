/*
 * Lists the user's fund shares. requestData shows the progress dialog and asks for shares with a
 * null argument, while onCreateContent sets function 7411 and the empty-list text before the base
 * setup runs.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests;

public class FundLotActivity extends TradeAbstractListActivity {

    @Override
    protected boolean requestData() {
        showProgressDialog();
        TradeRequests.queryFundShares(null, requestHandler);
        return true;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.trade_stocklist_activity);
        emptyMessage = "您没有基金份额！";
        functionId = 7411;
        navigationId = "1-21-5-6";
        super.onCreateContent(savedInstanceState);
    }

}
