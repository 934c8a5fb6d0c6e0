package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.winner.application.hsactivity.trade.base.helper.Helper_TradeMoreEntrust;

/** The market sell's orders, split where the amount is more than one order may take. */
class MarketEntrustHelper extends Helper_TradeMoreEntrust {
	MarketEntrustHelper(StockMarketSellActivity context, StockMarketSellActivity activity) {
		super(context, activity);
	}
}
