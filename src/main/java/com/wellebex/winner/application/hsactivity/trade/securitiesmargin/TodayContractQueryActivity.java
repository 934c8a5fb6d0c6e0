/*
 * Lists contracts for the current day. requestData sends a 112/28501 query with an empty
 * query_type and with begin_date and end_date both set to today, formatted by formatDate as
 * yyyyMMdd in the GMT+8 zone.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TodayContractQueryActivity extends
		TradeAbstractListActivity {

	@Override
	public void onCreateContent(Bundle bundle) {
		functionId = 28501;

		setContentView(R.layout.trade_stocklist_activity);
		navigationId = "1-21-9-5-14";
		super.onCreateContent(bundle);
	}

	// Formats the given time as yyyyMMdd in UTC+8
	public static String formatDate(long ms) {
		Date d = new Date(ms);
		Calendar gc = Calendar
				.getInstance(TimeZone.getTimeZone("GMT+8"));

		gc.setTime(d);
		// Calendar.MONTH counts from 0, so 1 is added. A month or day below 10 gets a leading
		// zero: month index 2 becomes 3 and is written "03", and day 5 is written "05", so each
		// part has two digits.
		int month = gc.get(Calendar.MONTH) + 1;
		int day = gc.get(Calendar.DAY_OF_MONTH);
		StringBuffer sb = new StringBuffer();
		sb.append(gc.get(Calendar.YEAR));
		if (month > 9)
			sb.append(Integer.toString(month));
		else
			sb.append("0").append(month);
		if (day > 9)
			sb.append(Integer.toString(day));
		else
			sb.append("0").append(day);
		return sb.toString();
	}

	@Override
	protected boolean requestData() {
		showProgressDialog();
		TradeQuery query = new TradeQuery(112, 28501);
		query.setInfoByParam("query_type", "");

		query.setInfoByParam("begin_date",
				formatDate(System.currentTimeMillis()));
		query.setInfoByParam("end_date", formatDate(System.currentTimeMillis()));
		TradeRequests.sendQuery(query, requestHandler, true);
		return true;
		
	}

}
