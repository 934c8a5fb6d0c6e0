/*
 * List screen that requests a TradeQuery through TradeRequests.queryAllStocks and shows the reply
 * rows through an adapter from CountdownHelper. requestData clears the list and sends the query
 * with money_type "0" and the code "04". onReceive parses the reply bytes. With no rows it
 * installs a null adapter and shows the empty message; otherwise it builds a new adapter from the
 * query.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.advert.CountdownHelper;

public class CreditAllStocksActivity extends TradeAbstractListActivity {
    @Override
    protected boolean requestData() {
        resetList();
        TradeQuery request = new TradeQuery(112, 705);
        request.setInfoByParam("money_type", "0");
        TradeRequests.queryAllStocks(request, this.requestHandler, "04");
        return true;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        this.functionId = 705;
        setContentView(R.layout.winner_detail_activity);
        this.navigationId = "1-21-9-3-7";
        super.onCreateContent(savedInstanceState);
    }

    @Override
    protected void onReceive(byte[] data, int functionId) {
        TradeQuery query = new TradeQuery(data);
        query.setFunctionId(functionId);
        // If the parsed reply carries no answer data object, this method changes nothing on
        // screen.
        if (query != null && query.getAnsDataObj() != null) {
            // A row count of zero or less empties the list and shows emptyMessage, then returns
            // early.
            if (query.getRowCount() <= 0) {
                updateAdapter(null);
                showMessage(this.emptyMessage);
                return;
            }
            // The query is set to index 1 before the adapter is built from it.
            query.setIndex(1);
            updateAdapter(CountdownHelper.createListAdapter(getApplicationContext(), query));
        }
    }
}
