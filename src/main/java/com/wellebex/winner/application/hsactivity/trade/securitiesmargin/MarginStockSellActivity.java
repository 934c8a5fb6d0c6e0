/*
 * Ordinary sell screen for the margin account, with bs type "2" and entrust function 302.
 * Validation and confirmation stay in the base class. The sellable-amount query and the sending
 * are handed to MarginStockSellHelper. submitEntrust gives the helper the total amount, then calls
 * confirmEntrust with no packet. sendEntrust has the helper build the order from the view.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;
import com.wellebex.winner.application.hsactivity.trade.stock.EntrustCallback;
import com.wellebex.winner.network.TradeRequests;

public class MarginStockSellActivity extends SellEntrustActivity {	

	@Override
	protected void requestHoldings() {
		TradeRequests.queryHoldings(entrustHandler,null, true);
	}

	@Override
	public CharSequence getCustomTitle() {
		return "委托卖出";
	}

	@Override
	public void onCreateContent(Bundle savedInstanceState){
		setContentView(R.layout.trade_stock_buystock_activity);			
		super.onCreateContent(savedInstanceState);
		setBsType("2");
		entrustFunctionId = 302;
	}
	
	@Override
	protected String getConfirmMessage() {
		String ret = super.getConfirmMessage();
		// When the helper reports more entrusts to come, the trade_more_entrust text is added on a
		// new line of the confirm message.
		return stockSellHelper.hasMoreEntrust()?ret+"\r\n"+getString(R.string.trade_more_entrust):ret;
	}

	@Override
	protected void sendEntrust(TablePacket result) {
		showProgressDialog();
		// The helper takes the order from the current view values and sends it, in parts where it
		// is more than one order may take.
		stockSellHelper.setEntrustInfo(entrustView.getEntrustProp(),entrustView.getExchangeType(),entrustView.getCode(),entrustView.getAmount(),entrustView.getPrice(),entrustView.getStockAccount());
		stockSellHelper.submit(new EntrustCallback(this));
	}

	@Override
	protected String getEntrustNo(INetworkEvent response) {
		return new MarginEntrustConfirmPacket(response.getMessageBody()).getEntrustNo();
	}

	@Override
	public void submitEntrust() {
		if(validateInput()){
			// The helper gets the total amount first; passing a null packet is fine because
			// sendEntrust does not read its argument.
			stockSellHelper.setTotalAmount(entrustView.getAmount());			
		    confirmEntrust((TablePacket)null);
		}
	}	
	
	/**
	 * Initialised with the field, so the helper exists before onCreateContent runs.
	 */
	MarginStockSellHelper stockSellHelper = new MarginStockSellHelper(this, this);
	@Override
	protected void requestEnableAmount(String price) {
		// The helper sends the sellable query on entrustHandler and is given the view, cast to the
		// normal entrust view, to fill.
		stockSellHelper.querySellableAmount(entrustHandler,(TradeNormalEntrustView)entrustView,entrustView.getCode(),entrustView.getStockAccount(),entrustView.getExchangeType(),entrustView.getEntrustProp(),price);
	}

}
