/*
 * Lists the user's reserved cash withdrawals and lets them add new ones. On creation it sends the
 * reserve-list query and the product query, and both replies go to ReserveWithdrawHandler. The
 * handler fills the list and stockCode, and success replies reload the list. The add button opens
 * the reservation dialog through ReserveAddClickListener.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductWithdrawQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashReservedDateQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashReservedQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.network.TradeRequests;

public class ReserveWithdrawActivity extends TradeAbstractActivity
{
	ListView listView;
	/**
	 * Shared product code, written by the handler and ReserveListAdapter and read by the date
	 * query and the reservation packet.
	 */
	public String stockCode;

	/**
	 * Null until the add dialog is first shown.
	 */
	Spinner daySpinner;
	Handler handler = new ReserveWithdrawHandler(this);
	/**
	 * Holds the ID returned for the latest date, list or registration request. loadProducts does
	 * not update it.
	 */
	protected int requestId;
    TextView reserveTipView; 

	private void loadProducts()
	{
		showProgress();

		TradeRequests.sendRequest(new CashProductWithdrawQuery(), handler, false);
	}

	final void loadReserveDates()
	{
		showProgress();

		CashReservedDateQuery query = new CashReservedDateQuery();
		query.setStockCode(stockCode);
		// The query uses the current stockCode, so its value at the moment the dialog opens
		// decides which dates are requested.
		requestId = TradeRequests.sendRequest(query, handler, false);
	}

	final void loadReserveList()
	{
		showProgress();
		requestId = TradeRequests.sendRequest(new CashReservedQuery(), handler, false);
	}

	@Override
	public void onCreateContent(Bundle savedInstanceState)
	{

		setContentView(R.layout.trade_cash_reserve_withdraw);
		Button addButton = (Button) findViewById(R.id.btn_reservew_withdraw);
		listView = (ListView) findViewById(R.id.listView1);
		// The list and product queries are sent one after the other, without waiting for a reply
		// between them.
		loadReserveList();
		loadProducts();
		addButton.setOnClickListener(new ReserveAddClickListener(this));
	}

	/**
	 * Shown by the handler after each successful change.
	 */
	String successMessage = "提交成功";
}
