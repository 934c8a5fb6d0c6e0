/*
 * List screen that loads a comprehensive query through TradeRequests.queryComprehensive with 0 and
 * the code "01". requestData sends the request without calling resetList first. onReceive parses
 * the reply into a TradeQuery. With no rows it clears the adapter and shows the empty message;
 * otherwise it shows the rows through a CountdownHelper adapter.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.advert.CountdownHelper;

public class CreditDebtActivity extends TradeAbstractListActivity {
    @Override
    protected boolean requestData() {
        TradeRequests.queryComprehensive(0, this.requestHandler, "01");
        return true;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        this.functionId = 705;
        setContentView(R.layout.winner_detail_activity);
        this.navigationId = "1-21-9-5-6";
        super.onCreateContent(savedInstanceState);
    }

    @Override
    protected void onReceive(byte[] data, int functionId) {
        TradeQuery query = new TradeQuery(data);
        query.setFunctionId(functionId);
        // When the parsed reply has no answer data object, neither the adapter nor the message is
        // touched.
        if (query != null && query.getAnsDataObj() != null) {
            // A row count of zero or less installs a null adapter and shows emptyMessage before
            // returning.
            if (query.getRowCount() <= 0) {
                updateAdapter(null);
                showMessage(this.emptyMessage);
                return;
            }
            // The query is positioned at index 1 before it is turned into an adapter.
            query.setIndex(1);
            updateAdapter(CountdownHelper.createListAdapter(getApplicationContext(), query));
        }
    }
}
