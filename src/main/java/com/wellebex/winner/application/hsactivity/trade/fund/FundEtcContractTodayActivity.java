package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests;

/**
 * Electronic Contract -> Signed Today
 */
public class FundEtcContractTodayActivity extends TradeAbstractListActivity {


    @Override
    protected boolean requestData() {
        showProgressDialog();
        // true asks only today's signed contracts (query_type "1"); the sign screen passes false. The
        // reply comes back under function 7439.
        TradeRequests.queryElectronicContracts(true,requestHandler);
        return true;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.trade_stocklist_activity);
        functionId = 7439;
        super.onCreateContent(savedInstanceState);
        // Set after super.onCreateContent, so the value given here is the one that remains.
        navigationId = "1-21-15-3";
    }
}
