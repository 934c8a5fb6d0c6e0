/*
 * Lists lottery-win records through query 355, and the paging and list handling come from
 * NewStockTradeListActivity. onReceive parses the reply into the inherited tradeQuery and posts
 * SummaryRunnable to the UI thread. A row click records that row's packet. When waive_payment is
 * "1", the click also toggles the row's checkbox, which drives LayoutToggleListener on the row's
 * operation layout, and wires the cancel button to OpenPayClickListener.
 */
package com.wellebex.winner.quote.ipo;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome;
import com.wellebex.winner.application.hsactivity.trade.items.SixNewStockInfoViewIncome;
import com.wellebex.winner.application.hsactivity.trade.stock.NewStockTradeListActivity;
import com.wellebex.winner.network.TradeRequests;

public class IPOLuckyQueryActivity extends NewStockTradeListActivity<SixNewStockInfoViewIncome> {

	@Override
	protected boolean requestData() {
		int functionID =355;
		int traderID = 103;
		if (WinnerApplication.getInstance().getTradeManager().getCurrentSession() != null) {
			// Type 3 gives 112 and type 2 gives 111; any other type gives 103, as does having no
			// session.
			traderID = WinnerApplication.getInstance().getTradeManager().getCurrentSession().getAccountInfo().getAccountType() == 3 ? 112
					: (WinnerApplication.getInstance().getTradeManager().getCurrentSession().getAccountInfo().getAccountType() == 2 ? 111 : 103);
		}
		TradeQuery tradeQuery = new TradeQuery(traderID, functionID);
		TradeRequests.sendQuery(tradeQuery, requestHandler, true);
		return true;
	}

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		functionId = 355;
		emptyMessage = "没有中签记录！";
		setContentView(R.layout.trade_newstock_zhongqian_activity);
		getListView().setOnCreateContextMenuListener(this);
		getListView().setTextFilterEnabled(false); 
		getListView().requestFocus();
		getListView().requestFocusFromTouch();
		// The title and summary views are looked up only after the superclass setup returns.
		super.onCreateContent(savedInstanceState);
		navigationId = "1-21-4-14-3";
		titleViews[0] = (TextView) findViewById(R.id.leftview);
		titleViews[1] = (TextView) findViewById(R.id.centerview);
		titleViews[2] = (TextView) findViewById(R.id.rightview);
		payTextView = (TextView) findViewById(R.id.trade_lucky_pay);
		fillPayTextView = (TextView) findViewById(R.id.trade_lucky_fill_pay);
		luckyView = (TextView) findViewById(R.id.ipo_lucky);
		luckyFillView = (TextView) findViewById(R.id.ipo_lucky_fill);
	}

	@Override
	protected void onReceive(byte[] result, int functionId) {
		// The parsed reply is stored before SummaryRunnable is posted, so the runnable can read it
		// on the UI thread.
		tradeQuery = new TradeQuery(result);
		tradeQuery.setFunctionId(functionId);
		runOnUiThread(new SummaryRunnable(this));
	}

	TradeQuery selectedQuery;

	@Override
	protected void onItemClicked(ListView parent, View view, int position, long rowid) {
		// The packet held by the clicked row view is pointed at the clicked position, so later
		// reads from selectedQuery use that row.
		selectedQuery = ((SixInfoViewIncome) view).getPacket();
		selectedQuery.setIndex(position);
		// With counter_type 7 the click only records the selection.
		if (WinnerApplication.getInstance().getParamConfig().getInt("counter_type") == 7) {
			return;
		}
		if (WinnerApplication.getInstance().getParamConfig().getConfig("waive_payment").equals("1")) {
			LinearLayout operationLayout = (LinearLayout) view.findViewById(R.id.newstock_operation_layout);
			TextView openPayButton = (TextView) operationLayout.findViewById(R.id.cancel);
			
			// Unchecks the box of a different row clicked earlier, so clicks leave at most one box
			// checked.
			if(selectedCheckBox != null && selectedCheckBox != view.findViewById(R.id.trade_checkbox)){
				selectedCheckBox.setChecked(false);
			}
			
			CheckBox payCheckBox = (CheckBox) view.findViewById(R.id.trade_checkbox);
			// The listener is attached before the toggle below, so that state change already
			// reaches LayoutToggleListener.
			payCheckBox.setOnCheckedChangeListener(new LayoutToggleListener(this, operationLayout));
			selectedCheckBox = payCheckBox;
			// Clicking the same row again unchecks its box.
			if(payCheckBox.isChecked()){
				payCheckBox.setChecked(false);
			}else{
				payCheckBox.setChecked(true);
			}
			openPayButton.setOnClickListener(new OpenPayClickListener(this));
		}
	}

	TextView payTextView;
	TextView fillPayTextView;
	TextView luckyView;
	TextView luckyFillView;
	/**
	 * Checkbox of the last row clicked in waive_payment mode; it stays null until then.
	 */
	private CheckBox selectedCheckBox = null;
}
