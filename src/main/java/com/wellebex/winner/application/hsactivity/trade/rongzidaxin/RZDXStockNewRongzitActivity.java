package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseQixianlilvQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests;

/**
 * 融资利率列表
 */
public class RZDXStockNewRongzitActivity extends TradeAbstractListActivity {
	/**
	 * With "1", the query asks for srp kind 1 and funder 1. With "2", it asks for srp kind 2 only.
	 * Any other value sends the query with neither field set. onCreateContent replaces this value
	 * with the intent's "type" extra.
	 */
	String type = "1";

	@Override
	protected boolean requestData() {
		showProgressDialog();
		RepurchaseQixianlilvQuery packet = new RepurchaseQixianlilvQuery();
		if (type.equals("1")) {
			packet.setSrpKind("1");
			packet.setFunderNo("1");
		} else if (type.equals("2")) {
			packet.setSrpKind("2");
		}
		TradeRequests.sendQuery(packet, requestHandler, true);
		return true;
	}

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		functionId = 7785;
		setContentView(R.layout.trade_stocklist_activity);
		super.onCreateContent(savedInstanceState);
		type = this.getIntent().getStringExtra("type");
		navigationId = this.getIntent().getStringExtra("fromActivity");
	}

}
