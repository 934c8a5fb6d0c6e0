package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseQixianlilvQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.network.TradeRequests;

/**
 * 融资利率列表
 */
public class RZDXStockRongzitActivity extends RZDXStockNewRongzitActivity {

	/**
	 * The query always asks for srp kind 2 with no funder number, whatever "type" extra the parent
	 * reads.
	 */
	@Override
	protected boolean requestData() {
		showProgressDialog();
		RepurchaseQixianlilvQuery packet = new RepurchaseQixianlilvQuery();
		packet.setSrpKind("2");
		TradeRequests.sendQuery(packet, requestHandler, true);
		return true;
	}

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		functionId = 7785;
		setContentView(R.layout.trade_stocklist_activity);
		// The parent's onCreateContent repeats these steps and also reads the "type" extra, which
		// this class's query does not use.
		super.onCreateContent(savedInstanceState);
		navigationId = this.getIntent().getStringExtra("fromActivity");
	}

}
