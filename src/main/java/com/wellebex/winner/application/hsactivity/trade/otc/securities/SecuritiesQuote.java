/*
 * Shows a table of intent quotes for securities and opens a trade page for the row the user picks.
 * onCreatePacket picks the query packet by the "trade_otc_aisle" setting. onSubmit maps the row's
 * trans_type to a menu id and an opposite-side TradeType, then passes the row along with the quote
 * flag and row index to ActivityLauncher. Withdraw support returns an empty message and function
 * id 0.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.winner.advert.StringUtils;
import android.content.Intent;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuIntentQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuIntentQuoteQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeTableBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.WithdrawHandler;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionAdapter;
import com.wellebex.winner.application.hsactivity.trade.base.items.QuoteOptionAdapter;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.TradeType;
import com.wellebex.winner.advert.ActivityLauncher;

/**
 * 证券意向报价查询
 * 
 */
public class SecuritiesQuote extends AbstractTradeTableBusiness implements WithdrawHandler {
	public SecuritiesQuote(AbstractTradePage tradePage) {
		super(tradePage);
	}

	@Override
	public OptionAdapter onCreateOptionAdapter() {
		QuoteOptionAdapter optionAdapter = new QuoteOptionAdapter(getContext());
		// The option adapter is put in mode 0 before the table uses it.
		optionAdapter.setMode(0);
		return optionAdapter;
	}

	@Override
	public TablePacket onCreatePacket() {
		TradePacket queryAction;
		String business = WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle");
		// Only "ifs" uses the IFS intent quote query. Otherwise the finance query is set up with
		// an empty product code, product type "5" and trans types "HS,HB".
		if (business.equals("ifs")) {
			queryAction = new IFSOtcSecuIntentQuoteQuery();
		} else {
			queryAction = new FinanceSecuIntentQuoteQuery();
			((FinanceSecuIntentQuoteQuery) queryAction).setProdCode("");
			((FinanceSecuIntentQuoteQuery) queryAction).setProdType("5");
			((FinanceSecuIntentQuoteQuery) queryAction).setTransType("HS,HB");
		}
		return queryAction;
	}

	@Override
	public void handleOtherEvent(INetworkEvent msg) {
	}

	@Override
	public void onSubmit(int index) {
		// The cast assumes the page behind this business is a WinnerTradeTablePage, which is what
		// provides the row at this index.
		WinnerTradeTablePage page = (WinnerTradeTablePage) getPage();
		TradeQuery info = page.getTradeQuery(index);

		// 将交易分类带到买卖页面以定位页面显示
		Intent data = new Intent();
		// 标记来自报价列表
		data.putExtra("quote", true);
		data.putExtra("dataset_index", index);
		String menuId = "";
		String transType = StringUtils.safeString(info.getInfoByParam("trans_type"));
		// Each known trans_type opens its own menu with the opposite TradeType: an "HS" row opens
		// "1-21-21-1-15" with TradeType.HB. An unknown type leaves menuId empty and adds no
		// tradeType extra.
		if ("OB".equals(transType)) {
			menuId = "1-21-21-1-18";
			data.putExtra("tradeType", TradeType.IS);
		} else if ("OS".equals(transType)) {
			menuId = "1-21-21-1-17";
			data.putExtra("tradeType", TradeType.IB);
		} else if ("HS".equals(transType)) {
			menuId = "1-21-21-1-15";
			data.putExtra("tradeType", TradeType.HB);
		} else if ("HB".equals(transType)) {
			menuId = "1-21-21-1-16";
			data.putExtra("tradeType", TradeType.HS);
		}
		// The selected row goes to the opened page together with the intent, so the trade form can
		// be filled from the quote.
		ActivityLauncher.openMenuPage(getContext(), info, data, menuId);
		return;
	}

	@Override
	public String getWithdrawConfirmMsg() {
		// An empty message and function id 0 are returned, since the table offers no withdraw
		// request of its own.
		return "";
	}

	@Override
	public int getWithdrawFunctionId() {
		return 0;
	}

}
