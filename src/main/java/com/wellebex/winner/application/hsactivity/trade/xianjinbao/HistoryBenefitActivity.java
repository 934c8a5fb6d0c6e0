/*
 * Shows the cash product's historical earnings for a chosen date range. It reuses
 * TradeWithDateActivity's start and end fields, its request handler and its empty-list message.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductHisProfitQuery;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.TradeRequests;

public class HistoryBenefitActivity extends TradeWithDateActivity
{

	@Override
	public void onCreateContent(Bundle savedInstanceState)
	{
		// These fields are set before super.onCreateContent so that base setup sees them. navigationId is
		// assigned only after base setup.
		emptyMessage = "没有成交记录！";
		functionId = 28414;
		super.onCreateContent(savedInstanceState);
		this.navigationId = "1-21-17-3";
	}

	/** 查询历史收益 */
	@Override
	protected boolean queryByDate()
	{
		// The start and end dates are sent exactly as shown in the date fields. The query is
		// tagged with ofund_type "m", like the other cash-product queries in this package.
		showProgressDialog();
		String beginDate = startDateView.getText().toString();
		String endDate = endDateView.getText().toString();

		CashProductHisProfitQuery cphpQuery = new CashProductHisProfitQuery();
		cphpQuery.setBeginDate(beginDate);
		cphpQuery.setEndDate(endDate);
		cphpQuery.setInfoByParam("ofund_type", "m");

		TradeRequests.sendRequest(cphpQuery, requestHandler, true);
		// Returning true tells the base class that a request was sent.
		return true;
	}
}
