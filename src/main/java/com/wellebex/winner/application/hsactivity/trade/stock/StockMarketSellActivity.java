/*
 * Places a market sell order through a Helper_TradeMoreEntrust rather than a single packet.
 * submitEntrust stores the total amount in the helper and calls confirmEntrust without a packet.
 * The overridden sendEntrust then passes the view's entrust type, exchange, code, amount, price
 * and account to the helper and submits with an EntrustCallback. The helper also answers the
 * sellable-amount query and keeps the assist price, which is updated on stock info and cleared on
 * reset.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustStockPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.base.helper.Helper_TradeMoreEntrust;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;
import com.wellebex.winner.model.EntrustOrder;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.advert.AccountUtils;
import com.wellebex.winner.advert.StringUtils;

public class StockMarketSellActivity extends SellEntrustActivity {

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		// Uses the same layout as the market buy screen.
		setContentView(R.layout.trade_stock_marketbuy_activity);
		super.onCreateContent(savedInstanceState);
		// The bs type and amount label are set after super.onCreateContent, so they replace the
		// base values.
		setBsType("2");
		setTradeTitle(1, "市价卖出");

		priceRequired=false;
		entrustView.setEnableAmountLabel("可卖");
	}

	@Override
	protected void onOrderChanged(EntrustOrder od) {
		super.onOrderChanged(od);
		StringUtils.applyExchangeType(entrustView.getExchangeType(), this, false);
	}

	@Override
	protected void requestHoldings() {
		TradeRequests.queryHoldings(entrustHandler, null, AccountUtils.isMarginAccount());
	}

	@Override
	protected String getConfirmMessage() {
		String message = super.getConfirmMessage();

		// When the helper reports more than one entrust, the more-entrust notice is added to the
		// base confirm text on a new line.
		return moreEntrustHelper.hasMoreEntrust()
				? message + "\r\n" + getString(R.string.trade_more_entrust) : message;
	}

	@Override
	public void submitEntrust() {
		if(validateInput()){
			// The total is stored before confirmation because sendEntrust, and not this method,
			// sends the order through the helper.
			moreEntrustHelper.setTotalAmount(entrustView.getAmount());
			confirmEntrust(null);
		}
	}

	@Override
	protected String getEntrustNo(INetworkEvent event) {
		if (AccountUtils.isMarginAccount()) {
			EntrustConfirmPacket entrustConfirmPackage = new EntrustConfirmPacket(
					event.getMessageBody());
			return entrustConfirmPackage.getEntrustNo();
		}
		EntrustConfirmPacket entrustConfirmPackage = new EntrustConfirmPacket(
				event.getMessageBody());
		return entrustConfirmPackage.getEntrustNo();
	}

	@Override
	protected boolean handleNetworkEvent(INetworkEvent event) {
		int functionId = event.getFunctionId();
		// Replies with function 300 are read as stock-entrust packets and reported as handled; all
		// others go to the base handler, and false is returned.
		if (300 == functionId) {
			EntrustStockPacket entrust300Packet = new EntrustStockPacket(
					event.getMessageBody());
			handleEntrustStockPacket(entrust300Packet);
			return true;
		}
		super.handleNetworkEvent(event);
		return false;
	}

	@Override
	protected void sendEntrust(TablePacket p) {
		showProgressDialog();
		// Requires entrustView to be a TradeMarketEntrustView, as in the market buy screen.
		moreEntrustHelper.setEntrustInfo(((TradeMarketEntrustView)entrustView).getEntrustType(), entrustView.getExchangeType(),
				entrustView.getCode(), entrustView.getAmount(),
				entrustView.getPrice(), entrustView.getStockAccount());

		moreEntrustHelper.submit(new EntrustCallback(this));
	}

	@Override
	protected void requestEnableAmount(String entrustprop) {
		// This cast instead requires the view to be a TradeNormalEntrustView; the helper sends the
		// query and reports the amount through entrustHandler.
		moreEntrustHelper.queryEnableAmount(entrustHandler, (TradeNormalEntrustView) entrustView,
				entrustView.getCode(), entrustView.getStockAccount(), entrustView
						.getExchangeType(), entrustView.getEntrustName(), entrustprop);
	}

	@Override
	protected void onStockInfo(String clientId, String stockCode, String assistPrice) {
		super.onStockInfo(clientId, stockCode, assistPrice);
		moreEntrustHelper.setAssistPrice(assistPrice);
	}

	@Override
	protected void resetInput(boolean show) {
		super.resetInput(show);
		// Clearing the assist price keeps a value from an earlier stock out of the next order.
		moreEntrustHelper.setAssistPrice(null);
	}

	/**
	 * The field initializer runs at construction, before onCreateContent, so the helper exists
	 * before any override above uses it.
	 */
	Helper_TradeMoreEntrust moreEntrustHelper=new MarketEntrustHelper(this, this);

	@Override
	public CharSequence getCustomTitle() {
		return "市价卖出";
	}




}
