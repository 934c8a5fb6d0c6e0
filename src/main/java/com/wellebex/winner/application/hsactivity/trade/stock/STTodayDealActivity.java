/*
 * Lists the day's executed trades. onCreateContent picks the function id from the activity id and
 * the function-set configuration. requestData then sends one query built from that id, the account
 * type and the sub-system number.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests;

public class STTodayDealActivity extends TradeAbstractListActivity {
	/**
	 * Sub-system 103 is the default; 118 under function set 1500.
	 */
	private int subSystemNo = TradePacket.SUBSYSTEM_NO;

	@Override
	protected boolean requestData() {
		showProgressDialog();

		TradeQuery q = null;
		// Account type 3 always uses sub-system 112.
		if (WinnerApplication.getInstance().getTradeManager().getCurrentSession().getAccountInfo().getAccountType()==3) {
			q = new TradeQuery(112, functionId);
		} else {
			q = new TradeQuery(subSystemNo, functionId);
		}
		// These two entry ids add query_mode "2" to the query and pass "1" as the extra send
		// argument; every other id sends the query with null.
		String tb = getActivityId();
		if (tb.equals("1-21-4-31")||tb.equals("1-21-9-1-14")) {
			q.setInfoByParam("query_mode", "2");
			TradeRequests.sendQuery(requestHandler, q, "1");
		}else{
			TradeRequests.sendQuery(requestHandler, q, null);
		}
		return true;
	}

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		// Entry id "1-21-4-42" selects function 7630, and any other id selects 402. Function set
		// 1500 then overrides both with 1506 and sub-system 118, or else function set 13000
		// overrides them with 13007.
		if (getActivityId().equals("1-21-4-10")) {
			functionId = 402;
		} else if (getActivityId().equals("1-21-4-42")) {
			functionId = 7630;
		} else {
			functionId = 402;
		}
		if (WinnerApplication.getInstance().getTradeConfig().useFunctionSet1500()) {
			functionId = 1506;
			subSystemNo=118;
		} else if (WinnerApplication.getInstance().getTradeConfig().useFunctionSet13000()) {
			functionId = 13007;
		}
		emptyMessage = "当日没有成交！";
		setContentView(R.layout.trade_stocklist_activity);
		super.onCreateContent(savedInstanceState);
		
		// navigationId is "1-21-4-10" for every entry id, including "1-21-4-42".
		navigationId = "1-21-4-10";
	}

}
