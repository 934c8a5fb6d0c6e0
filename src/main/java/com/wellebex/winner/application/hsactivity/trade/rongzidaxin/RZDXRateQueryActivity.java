package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseBiaodiQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests;

/**
 * Lists query 7781 with srp_kind "1". The base class handles the response.
 */
public class RZDXRateQueryActivity extends TradeAbstractListActivity {

	@Override
	protected boolean requestQuery() {
		showProgressDialog();
		RepurchaseBiaodiQuery query = new RepurchaseBiaodiQuery();
		query.setSrpKind("1");
		TradeRequests.sendRequest(query, this.queryHandler, true);
		return true;
	}

	@Override
	public void onHsCreate(Bundle icicle) {
		queryFunctionId = 7781;
		setContentView(R.layout.trade_stocklist_activity);
		super.onHsCreate(icicle);
		// Fixed activity id, unlike the other screens here, which read it from the intent.
		activityId = "1-21-33-10";
	}

}
