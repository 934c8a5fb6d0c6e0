/*
 * Sells through the buy screen's layout under the title 卖出 and asks for holdings through
 * entrustHandler. On submit it builds a confirm packet from the entrust view's exchange type,
 * code, amount, price and stock account, then hands it to confirmEntrust. Each order's entrust
 * number is read back from the reply body.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.AccountUtils;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.network.TradeRequests;

/** 委托卖出: a limit-price sell of a held stock ("1-21-4-2"), as the buy screen with entrust_bs "2". */
public class StockSellActivity extends SellEntrustActivity {
	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_buystock_activity);
		super.onCreateContent(savedInstanceState);
		setTradeTitle(0, "卖出");
	}

	@Override
	protected void requestHoldings() {
		// Passes whether the account is a margin account, so the holdings query matches the
		// account's kind.
		TradeRequests.queryHoldings(entrustHandler, null, AccountUtils.isMarginAccount());
	}

	@Override
	public void submitEntrust() {
		// Nothing is built or sent when validateInput fails.
		if (validateInput()) {
			// Margin accounts get the margin packet type; both are used through the
			// EntrustConfirmPacket type, so the steps below fill either one.
			EntrustConfirmPacket sellPackage = AccountUtils.isMarginAccount() ? new MarginEntrustConfirmPacket()
					: new EntrustConfirmPacket();
			sellPackage.setExchangeType(entrustView.getExchangeType());
			sellPackage.setStockCode(entrustView.getCode());
			sellPackage.setEntrustAmount(entrustView.getAmount());
			sellPackage.setEntrustPrice(entrustView.getPrice());
			sellPackage.setEntrustBs("2");
			sellPackage.setEntrustProp("0");
			sellPackage.setStockAccount(entrustView.getStockAccount());
			confirmEntrust(sellPackage);
		}
	}

	@Override
	protected String getEntrustNo(INetworkEvent event) {
		// The reply body is read as a plain EntrustConfirmPacket for either account kind, and its
		// entrust number is taken.
		return new EntrustConfirmPacket(event.getMessageBody()).getEntrustNo();
	}

	@Override
	public CharSequence getCustomTitle() {
		return "委托卖出";
	}
}
