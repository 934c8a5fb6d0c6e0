/*
 * Runs new-stock subscription entry on top of the buy-entrust screen. requestHoldings replaces the
 * holdings list with the new-stock entrust query (107). When a price reply carries no error,
 * sendConfirmPacket asks (28763) for the subscribable amount and balances, and handleNetworkEvent
 * writes them into the TradeRZDXEntrustView. submitEntrust sends a buy ("1") entrust under 28761,
 * and onEntrustResult shows the result in a dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.os.Bundle;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.NewStockEntrustQueryPacket;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.RzdxNewStockCodeConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.RzdxNewStockEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeRZDXEntrustView;
import com.wellebex.winner.network.TradeRequests;

public class RZDXNewStockRationActivity extends BuyEntrustActivity {

	@Override
	public CharSequence getCustomTitle() {
		return "新股申购";
	}

	@Override
	protected void requestHoldings() {
		// queryFunctionId is set to the new-stock query id right before that query goes out.
		queryFunctionId = 107;
		NewStockEntrustQueryPacket packet = new NewStockEntrustQueryPacket();
		TradeRequests.sendQuery(packet, entrustHandler, true);
	}
	@Override
	protected void refreshEntrustView() {
		// The price watcher is set up only once a stock is selected.
		if (isStockSelected()) {
			((TradeRZDXEntrustView) entrustView).setupPriceWatcher();
		}
	}
	
	@Override
	protected void resetInput(boolean clear) {
		// After the base reset, the three balance fields are cleared so figures from the previous
		// stock don't remain.
		super.resetInput(clear);
		((TradeRZDXEntrustView) entrustView).setAvailable("");
		((TradeRZDXEntrustView) entrustView).setFreeAvailable("");
		((TradeRZDXEntrustView) entrustView).setTransfer("");
	}
	
	/** The entry view's price watched, once the screen is made. */
	void initEntrustView() {
		// If the view has no price field, no StockAmountWatcher is added.
		EditText editText = ((TradeRZDXEntrustView) entrustView).getPriceEdit();
		if (null != editText) {
			editText.addTextChangedListener(new StockAmountWatcher(this));
		}
	}

	/**
	 * 功能：查询可申购数量
	 */
	final void sendConfirmPacket() {
		// All four fields are read from the entry view at send time, so exchange, code, price and
		// account must already be filled.
		RzdxNewStockCodeConfirmPacket packet = new RzdxNewStockCodeConfirmPacket();
		packet.setExchangeType(entrustView.getExchangeType());
		packet.setStockCode(entrustView.getCode());
		packet.setEntrustPrice(entrustView.getPrice());
		packet.setStockAccount(entrustView.getStockAccount());
		TradeRequests.sendQuery(packet, entrustHandler, false);
	}

	@Override
	protected boolean handleNetworkEvent(INetworkEvent event) {
		// 28763 is the reply to sendConfirmPacket; returning true marks it handled, and every
		// other id goes to the base class.
		if (event.getFunctionId() == 28763) {
			RzdxNewStockCodeConfirmPacket packet = new RzdxNewStockCodeConfirmPacket(event.getMessageBody());
			((TradeRZDXEntrustView) entrustView).setEnableAmount(packet.getEnableAmount());
			((TradeRZDXEntrustView) entrustView).setAvailable(packet.getEnableBalance());
			((TradeRZDXEntrustView) entrustView).setFreeAvailable(packet.getSelfBalance());
			((TradeRZDXEntrustView) entrustView).setTransfer(packet.getIpoBalance());
			return true ;
		}else{
		
		return super.handleNetworkEvent(event);
		}
		
	}

	@Override
	public void submitEntrust() {
		// Set before sendEntrust so the entrust reply is tied to 28761.
		entrustFunctionId = 28761;
		// request
		RzdxNewStockEntrustPacket packet = new RzdxNewStockEntrustPacket();
		packet.setExchangeType(entrustView.getExchangeType());
		packet.setStockCode(entrustView.getCode());
		packet.setEntrustPrice(entrustView.getPrice());
		packet.setStockAccount(entrustView.getStockAccount());
		packet.setEntrustAmount(entrustView.getAmount());
		// Entrust direction "1" is the buy side of a subscription.
		packet.setEntrustBs("1");
		sendEntrust(packet);
	}

	@Override
	protected void onEntrustResult(INetworkEvent event) {
		dismissProgressDialog();
		String msg = "";
		TradePacket packet = new TradePacket(event.getMessageBody());

		// Success means an empty or "0" error number. With entrust_no "1024" the message ends in
		// that number; on failure the server's error text replaces the default.
		if (StringUtils.isEmpty(packet.getErrorNum()) || "0".equals(packet.getErrorNum())) {
			msg = "委托提交成功！";
			String entrustNO = packet.getInfoByParam("entrust_no");
		
			if (!StringUtils.isEmpty(entrustNO)) {
				msg = "委托提交成功！ 委托编号：" + entrustNO;
			}
		} else {
			msg = "委托失败！";
			if (!StringUtils.isEmpty(packet.getErrorInfo())) {
				msg = packet.getErrorInfo();
			}
		}
		StringUtils.showMessageDialog(this, msg, new StockRationConfirmListener(this));

	}
	
	@Override
	protected void onQuoteReceived(QuoteRealTimePacket packet) {
		super.onQuoteReceived(packet);
		// The price row pairs the quote's latest price with currentItem's previous close.
		priceInfoView.setValues(packet.getNewPriceStr(), currentItem.getPrevClosePriceText());
	}

	@Override
	protected void onEntrustPrice(EntrustPricePacket packet) {
		// The risk-match flag is stored even when the price reply reports an error.
		eligRiskMatchFlag = packet.getEligRiskmatchFlag();
		// Only an error-free price reply continues to the amount query, which keeps the chain
		// price, then amount.
		if(StringUtils.isEmpty(packet.getErrorNum()) || "0".equals(packet.getErrorNum())){
		sendConfirmPacket();
		} else {
			if(!StringUtils.isEmpty(packet.getErrorInfo())){
				showMessage(packet.getErrorInfo());
			}
		}
	}

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		// The layout is set before super.onCreateContent.
		setContentView(R.layout.trade_stock_buynewstock2_activity);
		super.onCreateContent(savedInstanceState);
		// Runs after super.onCreateContent, once the entry view exists.
		initEntrustView();
	}

}
