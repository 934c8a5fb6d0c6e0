/*
 * Places Hong Kong connect sell orders on the shared sell screen, with the buy/sell type set to 2
 * and the entrust property locked. Like the buy screen, it requests the spread table with type 2
 * on create and keeps the 7761 reply for updatePriceStep. A 7762 stock reply sets the lot size. A
 * valid price triggers a code-in confirm query with odd_flag 0. submitEntrust sends a direction 2
 * confirm packet as function 7764, and onEntrustResult shows the outcome in a dialog. Holdings
 * come from the 7766 query with exchange type G.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.content.DialogInterface;
import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKCodeInConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKPositionQueryPacket;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKSpreadQueryPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustStockPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.AccountUtils;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeHKEntrustView;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.TradeRequests;

/**
 * 港股通卖出
 * 
 */
public class HKStockSellActivity extends SellEntrustActivity {
	/**
	 * Spread table from the 7761 reply; it stays null until that reply arrives.
	 */
	private HKSpreadQueryPacket spreadQueryPacket;

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_hk_buy_layout);
		super.onCreateContent(savedInstanceState);
		setBsType("2");
		priceInfoView.setTitles("现价", "昨收价");
		((TradeHKEntrustView) entrustView).setEntrustPropEditable(false);
		// 查询港股通的最小买卖价位
		HKSpreadQueryPacket hkSpreadQueryPacket = new HKSpreadQueryPacket();
		hkSpreadQueryPacket.setSpreadType("2");
		TradeRequests.sendRequest(hkSpreadQueryPacket, this.entrustHandler);
	}

	@Override
	protected boolean handleNetworkEvent(INetworkEvent event) {
		// A 7762 reply is handled whether or not the session is logged in, and it is consumed with
		// true; the 7761 spread is stored only when logged in.
		if (7762 == event.getFunctionId()) {
			EntrustStockPacket stockPacket = new EntrustStockPacket(event
					.getMessageBody());
			handleTablePacket(stockPacket);

			String orderCount = stockPacket.getInfoByParam("amount_per_hand");
			((TradeHKEntrustView) entrustView).setMeishou(orderCount);
			return true;
		} else if (7761 == event
				.getFunctionId() && WinnerApplication.getInstance().getTradeManager().isLoggedIn()) {
			// 解析
			spreadQueryPacket = new HKSpreadQueryPacket(event.getMessageBody());
		}
		// Unlike the buy screen, events never reach the superclass here; everything except 7762
		// returns false.
		return false;
	}

	@Override
	protected void onQuoteReceived(QuoteRealTimePacket quotePacket) {
		// The superclass is not called; only the last price and previous close are shown.
		// currentItem must be set when a quote arrives.
		priceInfoView.setValues(quotePacket.getNewPriceStr(), currentItem.getPrevClosePriceText());
	}

	@Override
	protected void refreshEntrustView() {
		// 设置界面信息
		if (isStockSelected()) {
			((TradeHKEntrustView) entrustView).refreshHKInfo();
		}
	}

	@Override
	protected void refreshEntrustInfo() {
		// 港股代码为5位时，按当前委托价格重新查询
		if (this.entrustView.getCode().length() == 5) {
			// The current entrust price is passed on, since requestEnableAmount takes a price.
			requestEnableAmount(this.entrustView.getPrice());
		}

	}

	@Override
	protected void requestHoldings() {
		// 查询港股持仓接口
		queryFunctionId = 7766;
		HKPositionQueryPacket hkPositionQueryPacket = new HKPositionQueryPacket();
		hkPositionQueryPacket.setExchangeType("G");
		TradeRequests.sendRequest(hkPositionQueryPacket, this.entrustHandler);
	}

	@Override
	public void submitEntrust() {

		// All order fields except the direction are copied from entrustView at submit time.
		entrustFunctionId = 7764;
		HKEntrustConfirmPacket hkEntrustConfirmPacket = new HKEntrustConfirmPacket();
		hkEntrustConfirmPacket.setExchangeType(entrustView.getExchangeType());
		hkEntrustConfirmPacket.setStockCode(entrustView.getCode());
		hkEntrustConfirmPacket.setEntrustAmount(entrustView.getAmount());
		hkEntrustConfirmPacket.setEntrustPrice(entrustView.getPrice());
		// 2为卖出
		hkEntrustConfirmPacket.setEntrustBs("2");
		hkEntrustConfirmPacket.setStockAccount(entrustView.getStockAccount());
		hkEntrustConfirmPacket.setEntrustProp(entrustView.getEntrustProp());
		sendEntrust(hkEntrustConfirmPacket);

	}

	@Override
	protected void onEntrustResult(INetworkEvent event) {

		this.dismissProgressDialog();
		TradePacket tradePacket = new TradePacket(event.getMessageBody());
		String errorInfo = "";
		// An empty or 0 error number is success: the form resets and entrust_no, if present, is
		// appended to the message. Otherwise the server's error text, or 委托失败！, is shown in a
		// dialog whose OK button only closes it.
		if (StringUtils.isEmpty(tradePacket.getErrorNum())
				|| "0".equals(tradePacket.getErrorNum())) {
			resetEntrust();
			errorInfo = "委托提交成功！";
			String entrustCode = tradePacket.getInfoByParam("entrust_no");
			if (!StringUtils.isEmpty(entrustCode)) {
				errorInfo = "委托提交成功！ 委托号：" + entrustCode;
			}
		} else {
			if (!StringUtils.isEmpty(tradePacket.getErrorInfo())) {
				errorInfo = tradePacket.getErrorInfo();
			} else
				errorInfo = "委托失败！";
		}
		StringUtils.showMessageDialog(this, errorInfo, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
	}

	@Override
	protected void requestEnableAmount(String price) {
		// With no selected stock there is no query; a missing stockholder account shows a message
		// and stops.
		if (currentItem == null) {
			return;
		}
		String stockAccount = this.entrustView.getStockAccount();
		if (stockAccount == null || stockAccount.length() <= 0) {
			this.showMessage("股东代码不存在!");
			return;
		} else {
			// The price is checked but not put into the query packet; after the check it is parsed
			// to a double only for updatePriceStep. An empty or non-numeric price returns without
			// any message.
			if (!StringUtils.isEmpty(price) && StringUtils.isNumeric(price)) {
				HKCodeInConfirmPacket hkCodeInConfirmPacket = new HKCodeInConfirmPacket();
				hkCodeInConfirmPacket.setExchangeType(this.entrustView.getExchangeType());
				hkCodeInConfirmPacket.setStockAccount(stockAccount);
				hkCodeInConfirmPacket.setStockCode(currentItem.getCode());
				hkCodeInConfirmPacket.setEntrustProp(this.entrustView.getEntrustProp());
				hkCodeInConfirmPacket.setInfoByParam("odd_flag", "0");
				TradeRequests.sendRequest(hkCodeInConfirmPacket, this.entrustHandler);
				((TradeHKEntrustView) entrustView).updatePriceStep(spreadQueryPacket,
						Double.parseDouble(price));

			} else {
				return;
			}
		}

	}

}
