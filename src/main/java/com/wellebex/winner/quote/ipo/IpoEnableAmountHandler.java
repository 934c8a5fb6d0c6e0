/*
 * Handles available-amount replies on the single-stock IPO detail screen. The parser is chosen
 * from the reply's function ID together with the account type. On success the amount is shown as a
 * hint, after a less-than-or-equal sign, in the purchase amount widget. On error the packet's
 * error text is shown through the activity.
 */
package com.wellebex.winner.quote.ipo;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.margin.MarginEnabledAmountQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AccountUtils;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.StringUtils;

class IpoEnableAmountHandler extends AsyncHandler {

	final IPOStockDetailActivity activity;
	
	IpoEnableAmountHandler(IPOStockDetailActivity activity) {
		super(true);
		this.activity = activity;
	}

	@Override
	public void onResponse(Message msg) {
		INetworkEvent event = (INetworkEvent) msg.obj;
		int functionId = event.getFunctionId();
		byte[] bytes = event.getMessageBody();
		String amount = null;
		// A reply with no body is dropped without any message.
		if (bytes == null) {
			return;
		} else if (EntrustPricePacket.FUNCTION_ID == functionId && AccountUtils.isStockTrade()) {
			// 股票查询委托价格
			EntrustPricePacket entrustPricePacket = new EntrustPricePacket(event.getMessageBody());
			// An empty or "0" error number counts as success.
			if (StringUtils.isEmpty(entrustPricePacket.getErrorNum()) || "0".equals(entrustPricePacket.getErrorNum())) {
				amount = entrustPricePacket.getEnableAmount();
				activity.purchaseAmountView.setHint("\u2264" + amount);
			} else {
				if (!StringUtils.isEmpty(entrustPricePacket.getErrorInfo())) {
					activity.showMessage(entrustPricePacket.getErrorInfo());
				}
			}
		} else if (301 == functionId && AccountUtils.isMarginAccount()) {
			// 信用账户查询可买数量
			MarginEnabledAmountQuery marginPacket = new MarginEnabledAmountQuery(event.getMessageBody());
			// Same rule as the stock branch; a reply that matches neither branch is ignored.
			if (StringUtils.isEmpty(marginPacket.getErrorNo()) || "0".equals(marginPacket.getErrorNo())) {
				amount = marginPacket.getEnableAmount();
				activity.purchaseAmountView.setHint("\u2264" + amount);
			} else {
				if (!StringUtils.isEmpty(marginPacket.getErrorInfo())) {
					activity.showMessage(marginPacket.getErrorInfo());
				}
			}
		}
	}

	@Override
	public void onStart() {

	}
}
