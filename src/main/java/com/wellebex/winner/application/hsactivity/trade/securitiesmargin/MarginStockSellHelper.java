package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.margin.MarginEnabledAmountQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.winner.application.hsactivity.trade.base.helper.Helper_TradeMoreEntrust;
import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;
import com.wellebex.winner.network.TradeRequests;

/** The collateral sell's orders, at the credit counter (302 of subsystem 112), split where the amount is more than one order may take. */
class MarginStockSellHelper extends Helper_TradeMoreEntrust {
	MarginStockSellHelper(MarginStockSellActivity context, MarginStockSellActivity activity) {
		super(context, activity);
	}

	@Override
	protected EntrustConfirmPacket newEntrustPacket() {
		return new MarginEntrustConfirmPacket();
	}

	/** Asks how much of the collateral a sell at the price may take (301 of subsystem 112). */
	void querySellableAmount(Handler handler, TradeNormalEntrustView view, String stockCode, String stockAccount,
			String exchangeType, String entrustProp, String price) {
		if (stockAccount == null || stockCode == null || stockCode.length() == 0 || price == null) {
			return;
		}
		MarginEnabledAmountQuery query = new MarginEnabledAmountQuery();
		query.setStockCode(stockCode);
		query.setStockAccount(stockAccount);
		query.setExchangeType(exchangeType);
		query.setEntrustProp(entrustProp);
		query.setEntrustPrice(price);
		query.setEntrustBs("2");
		TradeRequests.sendRequest(query, handler);
	}
}
