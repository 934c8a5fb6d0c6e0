/*
 * Places a market buy order. onCreateContent turns off the price requirement. Each order change
 * applies the exchange type and requests the buyable amount with entrust property "1".
 * submitEntrust builds a margin or a normal confirm packet with the fixed price "1" and takes the
 * entrust property from the market entry view.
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
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;
import com.wellebex.winner.model.EntrustOrder;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.advert.AccountUtils;
import com.wellebex.winner.advert.StringUtils;

public class StockMarketBuyActivity extends BuyEntrustActivity {

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_marketbuy_activity);
		super.onCreateContent(savedInstanceState);
		setTradeTitle(0, "市价买入");
		// Set after super.onCreateContent, so this value replaces whatever the base set up.
		priceRequired = false;
	}

	@Override
	protected void onOrderChanged(EntrustOrder od) {
		super.onOrderChanged(od);
		StringUtils.applyExchangeType(entrustView.getExchangeType(), this, false);
		requestEnableAmount("1");
	}

	@Override
	protected void requestHoldings() {
		TradeRequests.queryHoldings(entrustHandler, null, AccountUtils.isMarginAccount());
	}
	
	@Override
	public void submitEntrust() {
		if (validateInput()) {
			TradePacket confirmPackage = null;
			// True only when function "1-27" is enabled and the stock type is "Z" or "S"; it then
			// adds confirm flag "1".
			boolean isElg=false;
			if (WinnerApplication.getInstance().getFunctionConfig()
					.isFunctionEnabled("1-27")&&("Z".equals(stockType)||"S".equals(stockType))) {
				isElg=true;
			}
			if (AccountUtils.isMarginAccount()) {
				MarginEntrustConfirmPacket buyRzPacket = new MarginEntrustConfirmPacket();
				buyRzPacket.setExchangeType(entrustView.getExchangeType());
				buyRzPacket
						.setStockCode(entrustView.getCode());
				buyRzPacket.setEntrustAmount(entrustView
						.getAmount());
				//市价委托设置为1
				buyRzPacket.setEntrustPrice("1");
				buyRzPacket.setEntrustBs("1");
				// The cast requires entrustView to be a TradeMarketEntrustView; the layout set in
				// onCreateContent is expected to provide one, or a ClassCastException follows.
				buyRzPacket.setEntrustProp(((TradeMarketEntrustView) entrustView).getEntrustType());
				buyRzPacket.setStockAccount(entrustView.getStockAccount());
				if(isElg){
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
				//市价委托设置为1
				buyPackage.setEntrustPrice("1");
				buyPackage.setEntrustBs("1");
				buyPackage.setEntrustProp(((TradeMarketEntrustView) entrustView).getEntrustType());
				buyPackage.setStockAccount(entrustView
						.getStockAccount());
				// The risk-match flag is added only for normal accounts, and only while
				// "1-21-4-27" is enabled.
				if (WinnerApplication.getInstance().getFunctionConfig()
						.isFunctionEnabled("1-21-4-27")) {
					buyPackage.setEligRiskmatchFlag(eligRiskMatchFlag);
				}
				if(isElg){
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
		// The packet class used to read the order number follows the account type, matching the
		// packet that was sent.
		if (AccountUtils.isMarginAccount()) {
			MarginEntrustConfirmPacket entrustConfirmPackage = new MarginEntrustConfirmPacket(
					event.getMessageBody());
			return entrustConfirmPackage.getEntrustNo();
		}
		EntrustConfirmPacket entrustConfirmPackage = new EntrustConfirmPacket(
				event.getMessageBody());
		return entrustConfirmPackage.getEntrustNo();
	}
	@Override
	public CharSequence getCustomTitle() {
		return "市价买入";
	}

	
}
