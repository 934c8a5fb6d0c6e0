package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;

import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.TradeRequests;

public class FundEtcContractHistroyActivity extends TradeWithDateActivity {

    @Override
    public void onHsCreate(Bundle savedInstanceState) {
        super.onHsCreate(savedInstanceState);

        // These are set after super.onHsCreate, so the base setup runs before they take these
        // values.
        this.functionId = 7453;
        this.titleCode = "1-21-15-4";
    }

    @Override
    protected boolean onQuery() {
        this.showProgressDialog();

        // Dates are sent as the raw text of the two date fields.
        TradeRequests.queryByDate(
                this.startDateEdit.getText().toString(), this.endDateEdit.getText().toString(), this.queryHandler);
        return true;
    }

}
