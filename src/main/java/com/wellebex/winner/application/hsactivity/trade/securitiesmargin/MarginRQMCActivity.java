/*
 * Sell screen for borrowed securities, built on the sell-entrust base with bs type "2". The
 * price-type spinner gets a single priced entry, and the amount field is read-only. The sellable
 * amount comes from a query whose 703 reply fills the enable-amount field. Orders go out as margin
 * entrust packets with entrust type 7 and bs "2".
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloSellableQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;
import com.wellebex.winner.constants.trade.EntrustConstants;
import com.wellebex.winner.network.TradeRequests;

import java.util.ArrayList;

public class MarginRQMCActivity extends SellEntrustActivity {

	TradeMarketEntrustView marketEntrustView;
	
	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_marketbuy_activity);
		super.onCreateContent(savedInstanceState);
		// bs type "2" marks the sell side for the base class; sellable queries stay on here,
		// unlike on the margin buy screens.
		setBsType("2");
		sellableQueryEnabled = true;

		marketEntrustView = (TradeMarketEntrustView)this.entrustView;
		marketEntrustView.setMarketMode(true);
		marketEntrustView.setAmountEditable(false);
		marketEntrustView.setPropSelection(0);
		entrustFunctionId = 704;
		initSpinner();
	}

	/**
	 * Replaces the property adapter with one holding only the priced title, so the spinner offers
	 * a single choice.
	 */
	private void initSpinner(){
		ArrayList<String> propTitles = new ArrayList<String>();
		propTitles.add(EntrustConstants.PRICED_ENTRUST_TITLE);
		ArrayAdapter<String> priceTypeAdapter = new ArrayAdapter<String>(this, R.layout.trade_mktbuy_item, propTitles);
		priceTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.marketEntrustView.setPropAdapter(priceTypeAdapter);
	}
	
	@Override
	protected void requestHoldings() {
		TradeRequests.queryHoldings(entrustHandler,null, true);
	}

	@Override
	protected void requestEnableAmount(String price) {
		
		// An empty price clears the amount field and sends nothing.
		if(StringUtils.isEmpty(price)){
			entrustView.setEnableAmount("");
			return ;
		}

        MarginSloSellableQuery pack = new MarginSloSellableQuery();
        pack.setExchangeType(entrustView.getExchangeType());
        pack.setStockCode(entrustView.getCode());
        pack.setEntrustProp(entrustView.getEntrustProp());
        pack.setStockAccount(entrustView.getStockAccount());
        // The price is read from the view, not from the argument, and is set only when numeric;
        // otherwise the query still goes out without a price.
        if (StringUtils.isNumeric(marketEntrustView.getPrice())) {
            pack.setEntrustPrice(marketEntrustView.getPrice());
        }
        
		TradeRequests.sendRequest(pack,entrustHandler);
		
	}

	@Override
	protected String getEntrustNo(INetworkEvent event) {
		return new MarginEntrustPacket(event.getMessageBody()).getEntrustNo();
	}

	// 处理可卖数量查询的返回
	private void handleSellableQuery(final MarginSloSellableQuery query) {
		// No rows shows "0"; otherwise the first row's amount is used. A null query changes
		// nothing.
		if(query!=null){
			if(query.getRowCount() <= 0){
				entrustView.setEnableAmount("0");
			}else{
				query.setIndex(0);
				entrustView.setEnableAmount(query.getEnableAmount());
			}
		}
	}
	
	@Override
	protected boolean handleNetworkEvent(INetworkEvent event) {
		
		// Only 703 replies are handled; every other event returns false here without reaching the
		// base handler.
		boolean ret = false;
		if ( 703 == event.getFunctionId()) {
			handleSellableQuery(new MarginSloSellableQuery(event.getMessageBody()));
			ret = true;
		} 
		return ret;
	}
	
	@Override
	public void submitEntrust() {
		
        if (validateInput()) {
            MarginEntrustPacket pack = new MarginEntrustPacket();
            pack.setStockAccount(entrustView.getStockAccount());
            pack.setStockCode(entrustView.getCode());
            pack.setExchangeType(entrustView.getExchangeType());
            pack.setEntrustAmount(entrustView.getAmount());
            pack.setEntrustType("7");
            pack.setEntrustBs("2");// 融券卖出
            // The view's price is used only for the priced title; any other title sends the
            // placeholder "1".
            String propName = ((TradeMarketEntrustView)entrustView).getSpecialPropTitle();
            if(EntrustConstants.PRICED_ENTRUST_TITLE.equals(propName))pack.setEntrustPrice(entrustView.getPrice());else
            pack.setEntrustPrice("1");
            pack.setEntrustProp(entrustView.getEntrustProp());
            sendEntrust(pack);
		}
	}

	@Override
	public CharSequence getCustomTitle() {
		return "融券卖出";
	}

	/**
	 * Left empty; the sellable amount is queried through requestEnableAmount instead.
	 */
	protected void queryEnableAmount(String price) {
	}
}
