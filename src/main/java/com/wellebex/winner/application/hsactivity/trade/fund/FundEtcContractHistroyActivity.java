/*
 * Lists ETC contract history records for a date range, using the date pickers and result handling
 * of TradeWithDateActivity.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;

import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.TradeRequests;

public class FundEtcContractHistroyActivity extends TradeWithDateActivity {

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);

        // These are set after super.onCreateContent, so the base setup runs before they take these
        // values.
        this.functionId = 7453;
        this.navigationId = "1-21-15-4";
    }

    @Override
    protected boolean queryByDate() {
        // The date texts are passed as entered, and the reply goes to the inherited
        // requestHandler.
        this.showProgressDialog();

        TradeRequests.queryByDate(
                this.startDateView.getText().toString(), this.endDateView.getText().toString(), this.requestHandler);
        return true;
    }

}
