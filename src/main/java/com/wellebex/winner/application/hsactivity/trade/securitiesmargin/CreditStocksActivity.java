/*
 * Margin stock debit list. requestData clears the list and sends a MarginSloDebitQuery with no
 * parameters through TradeRequests.sendMarginRequest. Reply handling stays in
 * TradeAbstractListActivity. The navigation id can come from the caller's intent, with a fixed
 * fallback value.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginSloDebitQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.advert.StringUtils;

public class CreditStocksActivity extends TradeAbstractListActivity {
    @Override
    protected boolean requestData() {
        resetList();
        TradeRequests.sendMarginRequest(new MarginSloDebitQuery(), this.requestHandler);
        return true;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // The caller can pass its own navigation id in the "page_title" extra.
        this.navigationId = getIntent().getStringExtra("page_title");
        // If the extra is missing or isBlank reports it blank, the fixed id "1-21-9-3-6" is used
        // instead.
        if (StringUtils.isBlank(this.navigationId)) {
            this.navigationId = "1-21-9-3-6";
        }
        setContentView(R.layout.trade_stocklist_activity);
        super.onCreateContent(savedInstanceState);
        // The function id is assigned only after super.onCreateContent returns.
        this.functionId = 722;
    }
}
