/*
 * Credit limit screen. onCreateContent runs the base setup and then calls requestData right away,
 * which clears the list and sends the request through TradeRequests.queryLimit. onReceive keeps
 * the parsed reply in the inherited tradeQuery field. An empty reply shows only the empty message.
 * Any other reply is set to index 0 and turned into a CountdownHelper adapter.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.advert.CountdownHelper;

public class CreditLimitActivity extends TradeAbstractListActivity {
    @Override
    protected boolean requestData() {
        resetList();
        TradeRequests.queryLimit(this.requestHandler);
        return true;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        this.functionId = 28325;
        setContentView(R.layout.margin_credit_linit__activity);
        this.navigationId = "1-21-9-5-8";
        super.onCreateContent(savedInstanceState);
        // The first load starts here, as soon as the base setup returns.
        requestData();
    }

    @Override
    protected void onReceive(byte[] data, int functionId) {
        // The parsed reply is kept in the field rather than in a local variable. Each reply
        // replaces the previous one.
        this.tradeQuery = new TradeQuery(data);
        this.tradeQuery.setFunctionId(functionId);
        // With zero or fewer rows, this shows the message without installing a null adapter, so
        // the current adapter stays in place.
        if (this.tradeQuery == null || this.tradeQuery.getRowCount() <= 0) {
            showMessage(this.emptyMessage);
            return;
        }
        // This screen uses index 0 before building the adapter.
        this.tradeQuery.setIndex(0);
        updateAdapter(CountdownHelper.createListAdapter(getApplicationContext(), this.tradeQuery));
    }
}
