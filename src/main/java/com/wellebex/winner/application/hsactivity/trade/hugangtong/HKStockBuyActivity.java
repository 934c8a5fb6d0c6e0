/*
 * Places Hong Kong connect buy orders on the shared buy screen. On create it asks for the price
 * spread table with type 2, keeps the 7761 reply, and passes it to updatePriceStep with each valid
 * price. A 7763 price reply fills the lot size before the base price handling runs. A valid price
 * triggers a can-buy amount query. submitEntrust builds a confirm packet with direction 1, sent as
 * function 7764, and onEntrustResult shows its reply in a dialog. Holdings are queried as function
 * 7766 with exchange type G.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKAboutCanBuyPacket;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKPositionQueryPacket;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKSpreadQueryPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.AccountUtils;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeHKEntrustView;
import com.wellebex.winner.network.TradeRequests;

@SuppressLint("SimpleDateFormat")
public class HKStockBuyActivity extends BuyEntrustActivity {

	/**
	 * Spread table parsed from the 7761 reply; it is null until that reply arrives, and a null
	 * table is what updatePriceStep receives before then.
	 */
	private HKSpreadQueryPacket spreadQueryPacket;
	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_hk_buy_layout);
		super.onCreateContent(savedInstanceState);
		priceInfoView.setTitles("现价", "昨收价");
		// 查询港股通的最小买卖价位
		HKSpreadQueryPacket hkSpreadQueryPacket = new HKSpreadQueryPacket();
		hkSpreadQueryPacket.setSpreadType("2");
		TradeRequests.sendRequest(hkSpreadQueryPacket, this.entrustHandler);
	}
	
	@Override
	protected boolean handleNetworkEvent(INetworkEvent event) {
		// Both branches need a logged-in session. A 7763 price reply is consumed here and not
		// passed to the superclass, while a 7761 spread reply is stored and still goes on to
		// super.
		if (7763 == event.getFunctionId() && WinnerApplication.getInstance().getTradeManager().isLoggedIn()) {
			EntrustPricePacket pricePacket = new EntrustPricePacket(event.getMessageBody());
			handleTablePacket(pricePacket);
			onEntrustPrice(pricePacket);
			return true;
		} else if (7761 == event.getFunctionId() && WinnerApplication.getInstance().getTradeManager().isLoggedIn()) {
			// 解析
			spreadQueryPacket = new HKSpreadQueryPacket(event.getMessageBody());
		}
		return super.handleNetworkEvent(event);
	}
	
	@Override
	protected void requestHoldings(){
		// 查询港股持仓接口
		queryFunctionId = 7766;
		HKPositionQueryPacket hkPositionQueryPacket = new HKPositionQueryPacket();
		hkPositionQueryPacket.setExchangeType("G");
		TradeRequests.sendRequest(hkPositionQueryPacket, this.entrustHandler);
	}
	
	@Override
	protected void onEntrustPrice(EntrustPricePacket packet) {		
		if(packet != null){
			// The lot size is set on the view before the base price handling runs; a null packet
			// skips both.
			String orderCount = packet.getInfoByParam("amount_per_hand");
			((TradeHKEntrustView)entrustView).setMeishou(orderCount);
			super.onEntrustPrice(packet);
		}
	}
	/**
	 * 更新界面数据
	 */
	@Override
	protected void onQuoteReceived(QuoteRealTimePacket quotePacket) {
		super.onQuoteReceived(quotePacket);
		priceInfoView.setValues(quotePacket.getNewPriceStr(), currentItem.getPrevClosePriceText());
	}

	@Override
	public void submitEntrust() {
		// 此校验结果未被使用
		boolean safepassCheck = WinnerApplication.getInstance().getFunctionConfig().isFunctionEnabled("1-27");
		if (safepassCheck){
			if("Z".equals(this.stockType) || "S".equals(this.stockType))
				safepassCheck = true;
			else
				safepassCheck = false;
		}else{
			safepassCheck = false;
		}
		// Every field except the direction is copied from entrustView as it stands at submit time.
		entrustFunctionId = 7764;
		HKEntrustConfirmPacket hkEntrustConfirmPacket = new HKEntrustConfirmPacket();
		hkEntrustConfirmPacket.setExchangeType(entrustView.getExchangeType());
		hkEntrustConfirmPacket.setStockCode(entrustView.getCode());
		hkEntrustConfirmPacket.setEntrustAmount(entrustView.getAmount());
		hkEntrustConfirmPacket.setEntrustPrice(entrustView.getPrice());
		// 1为买入
		hkEntrustConfirmPacket.setEntrustBs("1");
		hkEntrustConfirmPacket.setStockAccount(entrustView.getStockAccount());
		hkEntrustConfirmPacket.setEntrustProp(entrustView.getEntrustProp());
		sendEntrust(hkEntrustConfirmPacket);

	}
	
	@Override
	protected void refreshEntrustView() {
		// 设置界面信息
		if (isStockSelected()) {
			((TradeHKEntrustView) entrustView).refreshHKInfo();
		}
	}

	@Override
	protected void requestEnableAmount(String price) {
		// With no stock selected nothing is queried; an empty stockholder account shows a message
		// and stops.
		if (currentItem == null) {
			return;
		}
		String stockAccount = this.entrustView.getStockAccount();
		if (stockAccount == null || stockAccount.length() <= 0) {
			this.showMessage("股东代码不存在!");
			return;
		} else {
			// An empty or non-numeric price returns silently. A valid price is sent as text in the
			// can-buy query and parsed to a double only for the price step, so both use the same
			// value.
			if (!StringUtils.isEmpty(price) && StringUtils.isNumeric(price)) {
				// 发送查询可买股票的请求
				HKAboutCanBuyPacket hKAboutCanBuyPacket = new HKAboutCanBuyPacket();
				hKAboutCanBuyPacket.setExchangeType(this.entrustView.getExchangeType());
				hKAboutCanBuyPacket.setStockAccount(stockAccount);
				hKAboutCanBuyPacket.setStockCode(currentItem.getCode());
				hKAboutCanBuyPacket.setEntrustPrice(price);
				hKAboutCanBuyPacket.setEntrustProp(this.entrustView.getEntrustProp());
				TradeRequests.sendRequest(hKAboutCanBuyPacket, this.entrustHandler);
				((TradeHKEntrustView) entrustView).updatePriceStep(spreadQueryPacket, Double.parseDouble(price));

			} else {
				return;
			}
		}
	}
	
	@Override
	protected void onEntrustResult(INetworkEvent event) {		
		this.dismissProgressDialog();
		TradePacket tradePacket = new TradePacket(event.getMessageBody());
		String errorInfo = "";
		// An empty or 0 error number counts as success: the form is reset, and entrust_no is
		// appended when present. For example, entrust_no 123 gives 委托提交成功！ 委托号：123.
		if (StringUtils.isEmpty(tradePacket.getErrorNum())
				|| "0".equals(tradePacket.getErrorNum())) {
			resetEntrust();
			errorInfo = "委托提交成功！";
			String entrustCode = tradePacket
					.getInfoByParam("entrust_no");
			if (!StringUtils.isEmpty(entrustCode)) {
				errorInfo = "委托提交成功！ 委托号：" + entrustCode;
			}
		} else {
			// On failure the server's error text is shown, or 委托失败！ when that text is empty.
			if (!StringUtils.isEmpty(tradePacket.getErrorInfo())) {
				errorInfo = tradePacket.getErrorInfo();
			} else
				errorInfo = "委托失败！";
		}
		// The OK listener does nothing, so pressing it only closes the dialog.
		StringUtils.showMessageDialog(this, errorInfo, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
	}
	
}
