package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.base.helper.StockSellHelper;
import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;
import com.wellebex.winner.network.TradeRequests;

public class MarginStockSellActivity extends SellEntrustActivity {	

	@Override
	protected void queryStockData() {
		TradeRequests.queryHoldings(networkHandler,null, true);
	}

	@Override
	public CharSequence getActivityTitle() {
		return "委托卖出";
	}

	@Override
	public void onActivityCreate(Bundle savedInstanceState){
		setContentView(R.layout.trade_stock_buystock_activity);			
		super.onActivityCreate(savedInstanceState);
		setEntrustDirection("2");
		entrustFunctionId = 302;
	}
	
	protected String getHintText() {
		String ret = super.getHintText();
		// Adds an extra hint line only while the helper reports more entrusts.
		return stockSellHelper.hasMoreEntrust()?ret+"\r\n"+getString(R.string.trade_more_entrust):ret;
	}

	protected void onEntrustSuccess(String entrustNo, String stockCode,
			String entrustAmount) {
		super.onEntrustSuccess(entrustNo, stockCode, entrustAmount);
		// The helper gets the entrusted amount after the base success handling.
		stockSellHelper.updateEntrustResult(entrustAmount);
	}

	protected void onLoadingChanged(boolean loading) {
		super.onLoadingChanged(loading);
		// Every loading change resets the helper's result with a null amount.
		stockSellHelper.updateEntrustResult((String) null);
	}

	protected void onSubmitSuccess(TablePacket result) {
		hideProgressDialog();
		// The helper is prepared from the current view values before onLoadingChanged(true), which
		// then resets its result.
		stockSellHelper.prepareEntrust(entrustView.getExchangeType(),entrustView.getStockCode(),entrustView.getEntrustAmount(),entrustView.getPrice(),entrustView.getStockAccount());
		onLoadingChanged(true);
	}

	protected String parseEntrustNo(INetworkEvent response) {
		return new MarginEntrustConfirmPacket(response.getMessageBody()).getEntrustNo();
	}

	protected void submitEntrust() {
		if(validateInput()){
			stockSellHelper.setEntrustAmount(entrustView.getEntrustAmount());			
		    // No packet is built here. The amount is stored on the helper before sending.
		    sendEntrust((TablePacket)null);
		}
	}	
	
	/**
	 * Initialised with the field, so the helper exists before onActivityCreate runs.
	 */
	StockSellHelper stockSellHelper = new MarginStockSellHelper(this, this);
	protected void queryEnableAmount(String price) {
		// The cast requires the entrust view to be a TradeNormalEntrustView.
		stockSellHelper.querySellableAmount(networkHandler,(TradeNormalEntrustView)entrustView,entrustView.getStockCode(),entrustView.getStockAccount(),entrustView.getExchangeType(),entrustView.getEntrustProp(),price);
	}

}
