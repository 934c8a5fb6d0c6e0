/*
 * Runs the buy order form for OTC securities. A chosen product row fills the name, the user's
 * actions ask the server for available funds and the buyable amount, and submit sends a priced
 * order flagged "1B0". Server replies come back through handleEvent and are told apart by function
 * id: 405 fills funds, 10491 and 834023 fill the buyable amount, and 10492 and 834024 confirm the
 * order. onListQuery picks which product list packet to load from the "trade_otc_aisle" setting.
 * The buyable query and onSubmit both read "prodta_no" from the page's current query row, so a
 * product has to be picked from the list first.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuEnableBuy;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuZhuanRangConfirm;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuBuyable;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuCodeTradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuPriceConfirm;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.EntrustBusinessHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.ThridMarketDefiniteBuyEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.TradeRequests;

/**
 * 我的证券 - - 明确买入
 */
public class SecuritiesDefiniteBuy extends EntrustBusiness implements
		EntrustBusinessHandler {

	public SecuritiesDefiniteBuy(WinnerTradeEntrustPage activity) {
		super(activity);
	}

	@Override
	public String getEntrustConfirmMsg() {
		return null;
	}

	@Override
	public String getListParam() {
		return "prod_code";
	}

	@Override
	public void handleEvent(INetworkEvent event) {
		// Function ids not matched by any branch fall through and are ignored.
		if (405 == event.getFunctionId()) {
			BankCapitalQuery bankCapitalQuery = new BankCapitalQuery(
					event.getMessageBody());
			// The enable balance is formatted with StringUtils.formatAmount here, while
			// SecuritiesIntentionBuy puts the raw value into the same field.
			getEntrustPage().setFieldValue(
					EntrustField.available_funds,
					StringUtils.formatAmount(bankCapitalQuery
							.getEnableBalance()));

		} else if (10491 == event
				.getFunctionId()) {
			// 10491 and 834023 carry the same result from the two channels, so both write
			// available_buy_amount the same way.
			FinanceSecuBuyable financeSecuBuyable = new FinanceSecuBuyable(
					event.getMessageBody());
			getEntrustPage().setFieldValue(
					EntrustField.available_buy_amount,
					StringUtils.formatAmount(financeSecuBuyable
							.getEnableBuyAmount()));
		} else if (834023 == event.getFunctionId()) {
			IFSOtcSecuEnableBuy enableBuy = new IFSOtcSecuEnableBuy(
					event.getMessageBody());
			getEntrustPage().setFieldValue(
					EntrustField.available_buy_amount,
					StringUtils.formatAmount(enableBuy.getEnableBuyAmount()));
		} else if (10492 == event
				.getFunctionId()) {
			// 10492 and 834024 are order confirmations from the two channels; each shows the
			// entrust number and then clears the form for the next order.
			FinanceSecuPriceConfirm financeSecuPriceConfirm = new FinanceSecuPriceConfirm(
					event.getMessageBody());
			StringUtils
					.showToast(getContext(),
							"委托成功，委托号："
									+ financeSecuPriceConfirm
									.getEntrustNo());
			getEntrustPage().resetForm();
		} else if (834024 == event.getFunctionId()) {
			IFSOtcSecuZhuanRangConfirm confirm = new IFSOtcSecuZhuanRangConfirm(
					event.getMessageBody());
			StringUtils.showToast(getContext(),
					"委托成功，委托号：" + confirm.getEntrustNo());
			getEntrustPage().resetForm();
		}
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		// Direction 0 is the buy side; the sale business sets 1 with its own label.
		getEntrustPage().setTradeDirection(0, "买入");
		return new ThridMarketDefiniteBuyEntrustView(getContext());
	}

	@Override
	public View onCreateEntrustViews() {
		// Returns null, so this form has no views beyond the main entrust view.
		return null;
	}

	@Override
	public void onEntrustViewAction(EntrustViewAction action) {
		if (action == EntrustViewAction.QUERY_CODE) {
			// Reads the current query row with no null check, so it relies on a product row being
			// selected when QUERY_CODE fires.
			getEntrustPage().setFieldValue(
					EntrustField.name,
					getEntrustPage().getCurrentQuery().getInfoByParam(
							"prod_name"));
		} else if (action == EntrustViewAction.QUERY_AVAILABLE_FUNDS) {
			TradeRequests.queryAvailableFunds("0", getHandler());
		} else if (action == EntrustViewAction.QUERY_AVAILABLE_BUY_AMOUNT) {
			// Without a selected row there is no TA number to send, so the buyable-amount request
			// is skipped.
			if (getEntrustPage().getCurrentQuery() == null) {
				return;
			}
			String stockcode = getEntrustPage().getFieldValue(
					EntrustField.code);
			String prodta = getEntrustPage().getCurrentQuery().getInfoByParam(
					"prodta_no");
			// Uses the flag "1B0", the same one onSubmit sends, so the quantity is computed for
			// the same order type.
			TradeRequests.queryEnableBuyAmount(
					getEntrustPage().getFieldValue(EntrustField.price),
					stockcode, prodta, "1B0", getHandler());
		}
	}

	@Override
	public TablePacket onListQuery() {
		// 判断是否走的ifs通道
		if (WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")) {
			return new IFSOtcSecuCodeInfoQuery();
		}
		return new FinanceSecuCodeTradeQuery();
	}

	@Override
	public void onSubmit() {

		String stockcode = getEntrustPage().getFieldValue(EntrustField.code);
		// Like QUERY_CODE, this needs a current query row, or the call fails.
		String prodta = getEntrustPage().getCurrentQuery().getInfoByParam(
				"prodta_no");
		String entrustAmount = getEntrustPage().getFieldValue(
				EntrustField.amount);

		// The last three string slots are left empty; the intention-buy business fills the first
		// two with contact name and phone.
		TradeRequests.submitPriceEntrust(getEntrustPage().getFieldValue(
				EntrustField.seat), getEntrustPage().getFieldValue(
				EntrustField.protocol), getEntrustPage().getFieldValue(
				EntrustField.price), entrustAmount, stockcode, prodta, "1B0",
				"", "", "", getHandler());
	}

	@Override
	public boolean checkEtcContract() {
		// Always false for this business.
		return false;
	}

}
