/*
 * Queries lottery-win (zhongqian) records between two dates. The date views and the option view
 * come from the date-range base activity. queryByDate builds one query from the chosen dates, a
 * sub-system picked by account type, and an optional query_type set by the activity id.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.TradeRequests;

public class STZhongQianQueryActivity extends TradeWithDateActivity {
	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		emptyMessage="没有中签记录！";
		setContentView(R.layout.trade_stock_zhongqian_activity);
		super.onCreateContent(savedInstanceState);
		// This is set after super.onCreateContent: 414, or 13011 under function set 13000.
		this.functionId=414;
		if(WinnerApplication.getInstance().getTradeConfig().useFunctionSet13000()){
			this.functionId=13011;
		}
		navigationId="1-21-4-14";
	}
	@Override
	protected boolean queryByDate() {
		showProgressDialog();
		// The date fields are sent as the text shown in the views, with no parsing here.
		String st = startDateView.getText().toString();
		String et = endDateView.getText().toString();
		
		int subSystemNo=TradePacket.SUBSYSTEM_NO;
        // With no session, accountType stays 1. Account type 3 uses sub-system 112, type 2 uses 111, and
        // anything else 103.
        int accountType = 1;
		if(WinnerApplication.getInstance()
				.getTradeManager()
				.getCurrentSession()!=null){
			accountType = WinnerApplication.getInstance()
					.getTradeManager()
					.getCurrentSession()
					.getAccountInfo()
					.getAccountType();
		}
		if (accountType==3) {
			subSystemNo=112;
		}else if(accountType==2){
			subSystemNo=111;
		}

		TradeQuery q=new TradeQuery(subSystemNo,this.functionId);
		q.setInfoByParam("start_date", st);
		q.setInfoByParam("end_date", et);
		
		// Entry "-8" hides the option view and asks for query_type 1. Entry "-9" asks for type 2,
		// and any other entry sends no query_type.
		if (getActivityId().equals("1-21-4-14-8")) {
			queryOptionView.setVisibility(View.GONE);
			q.setInfoByParam("query_type","1");
		}else if(getActivityId().equals("1-21-4-14-9")){
			q.setInfoByParam("query_type","2");
		}
		
		TradeRequests.sendQuery(q, requestHandler, true);
		
		return true;
	}
}
