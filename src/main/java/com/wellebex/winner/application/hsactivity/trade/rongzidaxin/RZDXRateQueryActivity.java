/*
 * Lists repurchase targets for srp_kind "1" through RepurchaseBiaodiQuery under function id 7781.
 * The base list activity handles the reply and the rendering.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseBiaodiQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests;

public class RZDXRateQueryActivity extends TradeAbstractListActivity {

	@Override
	protected boolean requestData() {
		showProgressDialog();
		RepurchaseBiaodiQuery query = new RepurchaseBiaodiQuery();
		query.setSrpKind("1");
		TradeRequests.sendQuery(query, this.requestHandler, true);
		return true;
	}

	@Override
	public void onCreateContent(Bundle icicle) {
		functionId = 7781;
		setContentView(R.layout.trade_stocklist_activity);
		super.onCreateContent(icicle);
		// Fixed navigation id. The other list screens here read theirs from the intent.
		navigationId = "1-21-33-10";
	}

}
