/*
 * New-share placement screen that reuses the margin stock-buy flow, swapping its layout and
 * holdings query and marking orders as new stock so the issue price is sent.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.TradeRequests;

public class MarginNewStockRationActivity extends MarginStockBuyActivity {

	@Override
	protected void requestHoldings() {
		TradeQuery packet = new TradeQuery(112,107);
		// Query 107 goes out with an empty position string and the configured quote_init_date as
		// collect_date; the id matches queryFunctionId.
		packet.setInfoByParam("position_str", "");
		packet.setInfoByParam("collect_date", WinnerApplication.getInstance().getParamConfig().getConfig("quote_init_date"));
		TradeRequests.sendQuery(packet, entrustHandler, true);
	}

	@Override
	public CharSequence getCustomTitle() {
		return "新股配售";
	}

	@Override
	protected void initLayout() {		
		setContentView(R.layout.trade_stock_buynewstock_activity);
		// initLayout runs before super.onCreateContent, so these flags are already set during the
		// base setup.
		queryFunctionId = 107;//new stock		
		isNewStock = true;//new stock
	}

}
