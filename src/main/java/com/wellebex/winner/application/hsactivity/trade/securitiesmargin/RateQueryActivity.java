/*
 * Lists rate rows. requestData shows a progress dialog and sends an empty
 * MarginAnnualInterestQuery. onReceive wraps the returned bytes in a TradeQuery, tagged with the
 * function id they came with, and then either clears the list and shows emptyMessage or builds a
 * list adapter from the rows.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginAnnualInterestQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.CountdownHelper;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests;

public class RateQueryActivity extends TradeAbstractListActivity {
    @Override
    public void onCreateContent(Bundle bundle) {
        // functionId is set before super.onCreateContent, so the base setup already sees it.
        functionId = 729;
        setContentView(R.layout.winner_detail_activity);
        navigationId = "1-21-9-5-11";
        super.onCreateContent(bundle);
    }

    
    @Override
	protected boolean requestData() {
		showProgressDialog();
		MarginAnnualInterestQuery query = new MarginAnnualInterestQuery();
		TradeRequests.sendQuery(query, requestHandler, true);
		return true;
	}

	@Override
	protected void onReceive(byte[] data,int functionId){
	TradeQuery query = new TradeQuery(data);
	query.setFunctionId(functionId);
	if (query != null && query.getAnsDataObj() != null){
		if(query.getRowCount() <= 0){
			updateAdapter(null);
			showMessage(emptyMessage);
		}
		else{

			// The cursor is moved to index 1 before the packet goes to
			// CountdownHelper.createListAdapter, which receives the whole query object rather than
			// a single row.
			query.setIndex(1);
			updateAdapter(CountdownHelper.createListAdapter(
					getApplicationContext(), query));
		}		
    }
}
 
}
