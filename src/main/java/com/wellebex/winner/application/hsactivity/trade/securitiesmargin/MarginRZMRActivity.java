/*
 * Margin-financed buy screen on the buy-entrust base. Code and price changes trigger a
 * buyable-amount query with entrust type 6. Its 702 reply fills the enable-amount field or shows
 * the server's error text. submitEntrust sends a margin entrust packet with the same type and bs
 * "1", and all other events go to the base handler.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginBuyableQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;
import com.wellebex.winner.constants.trade.EntrustConstants;
import com.wellebex.winner.network.TradeRequests;

public class MarginRZMRActivity extends BuyEntrustActivity {

	TradeMarketEntrustView marketEntrustView;
	
	@Override
	protected String getEntrustNo(INetworkEvent event) {
		return new MarginEntrustPacket(event.getMessageBody()).getEntrustNo();
	}

	@Override
	protected void requestEnableAmount(String price) {
		// Returns without sending when no item is selected or the shareholder account is empty;
		// the empty account also shows a message.
		if(currentItem==null)return;
		String stockAccount = entrustView.getStockAccount();
		if(stockAccount==null || stockAccount.length()<=0){
			showMessage("股东代码不存在!");
			return;
		}
		String propType = entrustView.getEntrustProp();
		// An empty or priced property needs a numeric price: null or "abc" stops here, and "8.20"
		// is sent with the priced type. Other properties send the placeholder price "1".
		if(StringUtils.isEmpty(propType)||EntrustConstants.PRICED_ENTRUST_TYPE.equals(propType)){
			if( StringUtils.isEmpty(price) || !StringUtils.isNumeric(price))return;
			propType = EntrustConstants.PRICED_ENTRUST_TYPE.toString();
		}else
			price = "1";
		
        MarginBuyableQuery pack = new MarginBuyableQuery();
        pack.setStockAccount(stockAccount);
        pack.setExchangeType(entrustView.getExchangeType());
        pack.setStockCode(currentItem.getCode());
        pack.setEntrustPrice(price);
        pack.setEntrustProp(propType);
        // Type "6" matches submitEntrust, so the amount fits the order that will be sent.
        pack.setEntrustType("6");
		
		TradeRequests.sendRequest(pack, entrustHandler);
	}
	
	// 处理可买数量查询的返回
	private void handleBuyableQuery(final MarginBuyableQuery query) {
		// An empty or "0" error number is success. An error with no text shows nothing and leaves
		// the field unchanged.
		if (StringUtils.isEmpty(query.getErrorNo()) || "0".equals(query.getErrorNo())) {
			entrustView.setEnableAmount(query.getEnableAmount());
		} else if (!StringUtils.isEmpty(query.getErrorInfo())) {
			showMessage(query.getErrorInfo());
		} 
	}

	@Override
	public void submitEntrust() {
		
        if (validateInput()) {
            MarginEntrustPacket pack = new MarginEntrustPacket();
            pack.setStockAccount(entrustView.getStockAccount());
            pack.setStockCode(entrustView.getCode());
            pack.setExchangeType(entrustView.getExchangeType());
            pack.setEntrustAmount(entrustView.getAmount());
            pack.setEntrustType("6");
            pack.setEntrustBs("1");// 融资买入
            String propName = ((TradeMarketEntrustView)entrustView).getSpecialPropTitle();
            // The price comes from the view only for the priced title; otherwise "1" is sent.
            if(EntrustConstants.PRICED_ENTRUST_TITLE.equals(propName))pack.setEntrustPrice(entrustView.getPrice());else
            pack.setEntrustPrice("1");
            pack.setEntrustProp(((TradeMarketEntrustView)entrustView).getEntrustProp());
            sendEntrust(pack);
            
		}
	}
		
	@Override
	protected void requestHoldings() {
		TradeRequests.queryHoldings(entrustHandler,null, true);
	}

	@Override
	protected boolean handleNetworkEvent(INetworkEvent event) {
		
		// A null event is reported as unhandled before getFunctionId could be called on it.
		if ( event == null) {
			return false;
		} else if ( 702 == event.getFunctionId()) {
			handleBuyableQuery(new MarginBuyableQuery(event.getMessageBody()));
			return true;
		} 
		return super.handleNetworkEvent(event);
	}

	public void onCodeChanged(String code) {
		// The null price reaches the server only for non-priced properties.
		requestEnableAmount(null);
	}

	
	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_marketbuy_activity);
		super.onCreateContent(savedInstanceState);
		sellableQueryEnabled = false;

		marketEntrustView = (TradeMarketEntrustView)this.entrustView;
		marketEntrustView.setMarketMode(true);
		marketEntrustView.setTradeDirection("1");		
		marketEntrustView.setPropSelection(0);
		// Set after super.onCreateContent, so any value the base setup assigns is overridden.
		entrustFunctionId = 704;
	}

	@Override
	public CharSequence getCustomTitle() {
		return "融资买入";
	}

}
