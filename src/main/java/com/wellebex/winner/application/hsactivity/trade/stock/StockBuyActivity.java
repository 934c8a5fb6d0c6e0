/*
 * Places a limit buy order. submitEntrust checks the input, then builds either a margin or a
 * normal confirm packet from the entry view with buy/sell flag "1" and property "0", and hands it
 * to confirmEntrust. checkPriceLimit warns when the price lies outside the quote's daily limits.
 * getEntrustNo reads the order number from the reply.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.advert.AccountUtils;

public class StockBuyActivity extends BuyEntrustActivity {

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		initContentView();
		super.onCreateContent(savedInstanceState);
	}

	/**
	 * Protected so a subclass can supply another layout while keeping the rest of onCreateContent.
	 */
	protected void initContentView() {
		setContentView(R.layout.trade_stock_buystock_activity);
	}

	@Override
	protected void requestHoldings() {
		TradeRequests.queryHoldings(entrustHandler, null, AccountUtils.isMarginAccount());
	}

	@Override
	public void submitEntrust() {
		if (validateInput()) {
			TradePacket confirmPackage = null;
			// isElg becomes 1 only when function "1-27" is enabled and the stock type is "Z" or
			// "S"; it then adds confirm flag "1" to either packet.
			int isElg = 0;
			if (WinnerApplication.getInstance().getFunctionConfig().isFunctionEnabled("1-27")
					&& ("Z".equals(stockType) || "S".equals(stockType))) {
				isElg = 1;
			}
			if (AccountUtils.isMarginAccount()) {
				MarginEntrustConfirmPacket buyRzPacket = new MarginEntrustConfirmPacket();
				buyRzPacket.setExchangeType(entrustView.getExchangeType());
				buyRzPacket
						.setStockCode(entrustView.getCode());
				buyRzPacket.setEntrustAmount(entrustView
						.getAmount());
				// useAlternatePrice picks the view's alternate price over its normal price field;
				// the same choice is made for normal accounts below.
				if (useAlternatePrice) {
					buyRzPacket.setEntrustPrice(entrustView
							.getAlternatePrice());
				} else {
					buyRzPacket
							.setEntrustPrice(entrustView.getPrice());
				}
				buyRzPacket.setEntrustBs("1");
				buyRzPacket.setEntrustProp("0");
				buyRzPacket.setStockAccount(entrustView.getStockAccount());
				if (isElg != 0) {
					buyRzPacket.setConfirmFlag("1");
				}
				confirmPackage = buyRzPacket;
			} else {
				EntrustConfirmPacket buyPackage = new EntrustConfirmPacket();
				buyPackage.setExchangeType(entrustView.getExchangeType());
				buyPackage.setStockCode(entrustView
						.getCode());
				buyPackage.setEntrustAmount(entrustView
						.getAmount());
				if (useAlternatePrice) {
					buyPackage.setEntrustPrice(entrustView
							.getAlternatePrice());
				} else {
					buyPackage.setEntrustPrice(entrustView
							.getPrice());
				}
				buyPackage.setEntrustBs("1");
				buyPackage.setEntrustProp("0");
				buyPackage.setStockAccount(entrustView
						.getStockAccount());
				// Only the normal packet carries the eligibility risk-match flag, and only when
				// function "1-21-4-27" is enabled.
				if (WinnerApplication
						.getInstance()
						.getFunctionConfig()
						.isFunctionEnabled("1-21-4-27")) {
					buyPackage.setEligRiskmatchFlag(eligRiskMatchFlag);
				}
				if (isElg != 0) {
					buyPackage.setConfirmFlag("1");
				}
				confirmPackage = buyPackage;
			}
			confirmEntrust(confirmPackage);
		}
	}

	// 取实际交易的委托号
	@Override
	protected String getEntrustNo(INetworkEvent event) {
		// The reply is always parsed as a normal confirm packet, including for margin accounts.
		EntrustConfirmPacket entrustConfirmPackage = new EntrustConfirmPacket(
				event.getMessageBody());
		return entrustConfirmPackage.getEntrustNo();
	}

	@Override
	protected String checkPriceLimit(String price) {
		String info = "";
		if (stockQuote != null) {
			// A limit of 0 on either side skips the check, so no quote or a zero limit returns "".
			// With limits 10.50 and 8.60, a price of "11" gives the above-limit text, "8.5" gives
			// the below-limit text, and "9" gives "". A price that is not a number makes
			// Float.valueOf throw NumberFormatException.
			if (stockQuote.getUpperLimit()!=0 && stockQuote.getLowerLimit()!=0) {
				float p = Float.valueOf(price);
				float topPrice = stockQuote.getUpperLimit();
				if (p > topPrice) {
					info = "委托价格高于涨停价，交易可能不会成功";
				} else {
					float bottomPrice = stockQuote.getLowerLimit();
					if (p < bottomPrice) {
						info = "委托价格低于跌停价，交易可能不会成功";
					}
				}
			}
		}
		return info;
	}

	@Override
	protected boolean handleNetworkEvent(INetworkEvent event) {
		// Returns false whatever the base handler reports.
		if (super.handleNetworkEvent(event)) {
			return false;
		}

		return false;
	}

	@Override
	public CharSequence getCustomTitle() {
		return "委托买入";
	}
}
