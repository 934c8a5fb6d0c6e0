/*
 * Ordinary buy screen for the margin account, on the buy-entrust base with entrust function 302.
 * It sends a confirm-type entrust packet with property "0" and bs "1", pricing new stocks at the
 * issue price. A second confirmation is asked for when function "1-27" is enabled and stockType is
 * "Z" or "S". Subclasses reshape the screen through initLayout, which runs before the base setup.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.network.TradeRequests;

public class MarginStockBuyActivity extends BuyEntrustActivity {

	@Override
	protected void requestHoldings() {
		TradeRequests.queryHoldings(entrustHandler,null, true);
	}

	@Override
	public void submitEntrust() {
		
        if (validateInput()) {
            // The confirm flag is set only when "1-27" is enabled and stockType is "Z" or "S";
            // with "1-27" enabled and stockType "A", no flag is sent.
            boolean needTwiceConfirm = false;
            if (WinnerApplication.getInstance().getFunctionConfig().isFunctionEnabled("1-27")) {
            	if ("Z".equals(stockType) || "S".equals(stockType)) {
                    needTwiceConfirm = true;
                }
            }

            MarginEntrustConfirmPacket pack = new MarginEntrustConfirmPacket();
            pack.setExchangeType(entrustView.getExchangeType());
            pack.setStockCode(entrustView.getCode());
            pack.setEntrustAmount(entrustView.getAmount());
            // isNewStock is set by subclasses in initLayout; new stocks take the issue price from
            // the view instead of the typed price.
            if(isNewStock){//new stock
            	pack.setEntrustPrice(entrustView.getIssuePrice());
            }else{
            	pack.setEntrustPrice(entrustView.getPrice());
            }        
            pack.setEntrustBs("1");// bs
            pack.setStockAccount(entrustView.getStockAccount());
            pack.setEntrustProp("0");
            
            if(needTwiceConfirm){
                pack.setConfirmFlag("1");
            }
            
            sendEntrust(pack);
            
		}
	}

	@Override
	protected String getEntrustNo(INetworkEvent event) {
		return new MarginEntrustConfirmPacket(event.getMessageBody()).getEntrustNo();
	}

	@Override
	public CharSequence getCustomTitle() {
		return "委托买入";
	}

	@Override
	public void onCreateContent(Bundle savedInstanceState) {

		// Runs before super.onCreateContent so subclasses can swap the layout and set flags
		// before the base setup.
		initLayout();		
		super.onCreateContent(savedInstanceState);
		// Set after super.onCreateContent so this value wins.
		entrustFunctionId = 302;
		
	}
	
	/**
	 * Default layout; subclasses override this to set another layout and their own flags.
	 */
	protected void initLayout(){
		setContentView(R.layout.trade_stock_buystock_activity);
	}

}
