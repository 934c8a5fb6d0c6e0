package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.stock.STMoneyActivity;
import com.wellebex.winner.network.TradeRequests;

public class MoneyActivity extends STMoneyActivity {
    /**
     * Returns true once the funds request is sent. The reply arrives on requestHandler while the
     * progress dialog shows.
     */
    @Override
    protected boolean requestData() {
        showProgressDialog();
        TradeRequests.queryFunds(this.requestHandler);
        return true;
    }
    
    @Override
    public CharSequence getPageTitle(){
    	return getResources().getString(R.string.rr_cxzj);
    }
}
