/*
 * Shows a list bounded by two dates. The base activity supplies startDateView and endDateView, and
 * queryByDate sends their text as start_date and end_date in a 112/412 query whose reply goes to
 * requestHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.TradeRequests;

public class MoneyFlowActivity extends TradeWithDateActivity {
    
    @Override
    public void onCreateContent(Bundle bundle) {
        // Layout and navigationId are set before super.onCreateContent. functionId is assigned only
        // after super returns.
        this.setContentView(R.layout.trade_stocklist_activity);
        this.navigationId = "1-21-9-5-16";
        super.onCreateContent(bundle);
        functionId = 412;
    }

    @Override
    protected boolean queryByDate() {
        // The dates are sent exactly as the views display them. No parsing, format check or
        // start-before-end check happens here.
        String startString = startDateView.getText().toString();
        String endString = endDateView.getText().toString();

        TradeQuery tradeQuery = new TradeQuery(112, 412);
        tradeQuery.setInfoByParam("start_date", startString);
        tradeQuery.setInfoByParam("end_date", endString);
        TradeRequests.sendQuery(tradeQuery, this.requestHandler, true);
        return false;
    }
}
