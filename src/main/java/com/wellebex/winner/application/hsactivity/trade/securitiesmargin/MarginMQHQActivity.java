/*
 * Buy screen that buys securities to repay a securities loan, at market or limit price, on the
 * buy-entrust base. It sends a buyable-amount query when the code or price changes, and its 702
 * reply fills the enable-amount field. When no contract has to be chosen, it also sends a
 * securities-debit query whose 722 reply shows the amount still owed. The holdings request uses
 * the same 722 id, so queryMode records which request went out last and handleNetworkEvent routes
 * the reply by it. Orders carry entrust type 7 and, when contracts are required, the chosen
 * contract number as serial number.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginBuyableQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloDebitQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarginEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;
import com.wellebex.winner.constants.trade.EntrustConstants;
import com.wellebex.winner.model.EntrustOrder;
import com.wellebex.winner.network.TradeRequests;

public class MarginMQHQActivity extends BuyEntrustActivity {

	/**
	 * Same object as entrustView, cast in onCreateContent to reach the contract, repayment and
	 * owed-amount controls; it is null until then.
	 */
	TradeMarginEntrustView marginEntrustView;
	
	// 0: fund query pending, 1: securities debit query pending
	private int queryMode = 0;
	
	@Override
	protected void requestHoldings() {
		// Reset before sending so the 722 reply goes to handleQueryResult and is not parsed as a
		// debit query.
		queryMode = 0;
		// Function 722 is also the id the debit query replies with; the reply arrives on
		// entrustHandler.
		TradeQuery packet = new TradeQuery(112,722);
		packet.setInfoByParam("money_type", "0");
		TradeRequests.sendQuery(entrustHandler, packet, "04");
	}

	/**
	 * Asks for the buyable amount with a null price, which reaches the server only when the
	 * selected property is not the priced type.
	 */
	public void onCodeChanged(String newCode) {
		requestEnableAmount(null);
	}

	@Override
	protected String getEntrustNo(INetworkEvent event) {
		return new MarginEntrustPacket(event.getMessageBody()).getEntrustNo();
	}

	@Override
	protected void requestEnableAmount(String price) {
		// Nothing is sent without a selected item or a shareholder account; a missing account also
		// shows a message.
		if(currentItem==null)return;
		String stockAccount = entrustView.getStockAccount();
		if(stockAccount==null || stockAccount.length()<=0){
			showMessage("股东代码不存在!");
			return;
		}
		String propType = entrustView.getEntrustProp();
		// An empty property counts as priced and then needs a numeric price: null or "12a" returns
		// silently, while "10.5" is sent with the priced type. Any other property sends the
		// placeholder price "1".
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
        // Entrust type "7" matches submitEntrust, so the amount is queried for the same kind of
        // order that is sent.
        pack.setEntrustType("7");
		
		TradeRequests.sendRequest(pack, entrustHandler);
	}
	
	// 处理可买数量查询的返回
	private void handleBuyableQuery(final MarginBuyableQuery query) {
		// An empty or "0" error number counts as success. A non-zero error with empty info shows
		// nothing and leaves the amount field as it was.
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
            pack.setEntrustType("7");
            pack.setEntrustBs("1");// 还券买入
            // The view's price is used only when the special property title is the priced one;
            // every other property sends "1", as requestEnableAmount does.
            String propName = ((TradeMarketEntrustView)entrustView).getSpecialPropTitle();
            if(EntrustConstants.PRICED_ENTRUST_TITLE.equals(propName))pack.setEntrustPrice(entrustView.getPrice());else
            pack.setEntrustPrice("1");
            
        	// The selected contract number is sent as serial number only when isContractNotRequired()
        	// is false.
        	if(!marginEntrustView.isContractNotRequired()){
        		pack.setSerialNo(marginEntrustView.getSelectedContractNo());	
        	}
            pack.setEntrustProp(((TradeMarketEntrustView)entrustView).getEntrustProp());
            
            sendEntrust(pack);
            
		}
	}

	@Override
	protected void resetInput(boolean clear) {
		super.resetInput(clear);
		// With a contract to choose, the contracts are loaded again.
		if(!marginEntrustView.isContractNotRequired()){
			marginEntrustView.loadContracts();
		}
	}

	@Override
	protected boolean handleNetworkEvent(INetworkEvent event) {
		
		// A 702 reply is consumed here and never reaches the base handler; both 722 branches fall
		// through to super.handleNetworkEvent after their own work.
		if ( 702 == event.getFunctionId()) {
			MarginBuyableQuery query = new MarginBuyableQuery(event.getMessageBody());
			handleBuyableQuery(query);
			return true;
		} else if ( 722 == event.getFunctionId() && this.queryMode == 1) {
            MarginSloDebitQuery query = new MarginSloDebitQuery(
                    event.getMessageBody());
            String deliveryAmount = query.getPaybackReturnAmount();	
            // An empty payback amount hides the owed-amount row, so no earlier figure stays on
            // screen.
            if(StringUtils.isEmpty(deliveryAmount)){
            	marginEntrustView.setNeedAmountVisible(false);
            }else{
            	marginEntrustView.setNeedAmountVisible(true);
            	marginEntrustView.setNeedAmount(deliveryAmount);
            }
		} else if ( 722 == event.getFunctionId() && this.queryMode == 0) {
			this.handleQueryResult(event);
		}
		
		return super.handleNetworkEvent(event);
	}

	private void querySloDebit(EntrustOrder order) {
		// Set before sending so the 722 reply is parsed as debit data. Since requestHoldings sets
		// it back to 0, the mode reflects only the request sent last.
		this.queryMode = 1;
        MarginSloDebitQuery query = new MarginSloDebitQuery();
        query.setQueryType("0");
        query.setExchangeType(entrustView.getExchangeType());
        query.setStockAccount(entrustView.getStockAccount());
        query.setStockCode(order.getCode());
        TradeRequests.sendMarginRequest(query, entrustHandler);
	}
	
	
	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.trade_margin_marketbuy_activity);
		super.onCreateContent(savedInstanceState);
		// The base class's sellable-amount query is turned off for this buy screen.
		sellableQueryEnabled = false;
		
		marginEntrustView = (TradeMarginEntrustView)this.entrustView;
		marginEntrustView.setMarketMode(true);
		marginEntrustView.setTradeDirection("1");
		marginEntrustView.setPropSelection(0);
		// The repayment spinner exists only with margin option 2. Items are added in order, so position
		// 0 is auto and position 1 is custom.
		if(StringUtils.isMarginOptionEnabled(2)){
			marginEntrustView.setMarginEnabled(true);
			marginEntrustView.initRepaymentSpinner();
			marginEntrustView.addRepaymentItem(getResources().getString(R.string.rr_huan_quan_fang_shi_auto));
			marginEntrustView.addRepaymentItem(getResources().getString(R.string.rr_huan_quan_fang_shi_custom));
		}
		
		marginEntrustView.setNeedAmountVisible(false);
		marginEntrustView.setNeedAmountLabel("应还数量");		
		marginEntrustView.setQueryType("rq");
		
		// Repayment choices from the spinner go to a RepaymentTypeListener bound to this activity.
		marginEntrustView.setListener(new RepaymentTypeListener(this));
		// Assigned after super.onCreateContent so it overrides whatever the base setup set.
		entrustFunctionId = 704;
	}
	
	@Override
	protected void onOrderChanged(EntrustOrder order){
		super.onOrderChanged(order);
		// The debit query runs only when isContractNotRequired() is true, the same case in which
		// submitEntrust sends no serial number.
		if(marginEntrustView.isContractNotRequired()){		
			querySloDebit(order);
		}
	}

	@Override
	public CharSequence getCustomTitle() {
		return "买券还券";
	}

}
