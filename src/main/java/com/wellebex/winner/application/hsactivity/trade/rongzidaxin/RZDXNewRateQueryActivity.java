/*
 * Lists underlying securities by sending a RepurchaseBiaodiQuery under function 7781, with the
 * intent's "type" and "fromActivity" extras read after base setup.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseBiaodiQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests;

public class RZDXNewRateQueryActivity extends TradeAbstractListActivity{
	String queryType = "1";
	
	@Override
	protected boolean requestData() {
		showProgressDialog();
		RepurchaseBiaodiQuery request = new RepurchaseBiaodiQuery();
		// Both "1" and "2" send srp kind "1"; any other type sends no srp kind.
		if(queryType.equals("1")){
			request.setSrpKind("1");
		}else if(queryType.equals("2")){
			request.setSrpKind("1");
		}
		TradeRequests.sendQuery(request, requestHandler, true);
		return true;
	}
	
	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		// Set before super.onCreateContent, together with the layout.
		functionId = 7781;
		setContentView(R.layout.trade_stocklist_activity);
		super.onCreateContent(savedInstanceState);
		
		// Read after super.onCreateContent; the field starts as "1".
		queryType = getIntent().getStringExtra("type");
		navigationId = getIntent().getStringExtra("fromActivity");
	}
}
