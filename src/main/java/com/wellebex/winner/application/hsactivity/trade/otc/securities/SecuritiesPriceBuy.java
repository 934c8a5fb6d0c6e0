/*
 * Runs a price-order buy form for over-the-counter securities. The page gets its view from
 * onCreateEntrustMain and its product list packet from onListQuery. It calls onEntrustViewAction
 * when the user asks for a name, available funds or a buyable amount, and onSubmit to send the
 * order. Replies come back through getHandler() into handleEvent, which writes funds and buyable
 * amount into page fields or, on a confirmation, shows the entrust number and resets the form. The
 * config key "trade_otc_aisle" picks one of two backends, and handleEvent accepts reply ids from
 * both.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.winner.advert.StringUtils;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuEnableBuy;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuZhuanRangConfirm;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuBuyable;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuCodeTradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuPriceConfirm;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.EntrustBusinessHandler;
import com.wellebex.winner.application.hsactivity.trade.items.ThridMarketBuyEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.TradeRequests;

/**
 * 证券竞价买入
 * 
 */
public class SecuritiesPriceBuy extends EntrustBusiness implements EntrustBusinessHandler {
	public SecuritiesPriceBuy(WinnerTradeEntrustPage tradeEntrustPage) {
		super(tradeEntrustPage);
	}

	/**
	 * Rows of the product list are keyed by their "prod_code" column.
	 */
	@Override
	public String getListParam() {
		return "prod_code";
	}

	/**
	 * Returns null, whereas the purchase business builds a summary from field values.
	 */
	@Override
	public String getEntrustConfirmMsg() {
		return null;
	}

	@Override
	public void onSubmit() {
		// Code, price and amount are read from form fields, but prodta_no comes from the currently
		// selected list row, so a row must be selected before submitting.
		String code = getEntrustPage().getFieldValue(EntrustField.code);
		String prodtaNo = getEntrustPage().getCurrentQuery().getInfoByParam("prodta_no");
		String amount = getEntrustPage().getFieldValue(EntrustField.amount);

		// The fixed "OB0" argument is the same one the buyable-amount query sends, so quoting and
		// ordering use matching values.
		TradeRequests.submitPriceEntrust("", "", getEntrustPage().getFieldValue(EntrustField.price), amount, code, prodtaNo, "OB0", "", "", "", getHandler());
	}

	@Override
	public void handleEvent(INetworkEvent msg) {
		// Replies 10491 and 834023 both carry a buyable amount and are formatted the same way, so
		// either backend fills the same field.
		if (405 == msg.getFunctionId()) {
			BankCapitalQuery bankCapitalQuery = new BankCapitalQuery(msg.getMessageBody());
			getEntrustPage().setFieldValue(EntrustField.available_funds, bankCapitalQuery.getEnableBalance());
		} else if (10491 == msg.getFunctionId()) {
			FinanceSecuBuyable financeSecuBuyable = new FinanceSecuBuyable(msg.getMessageBody());
			String enableBuyAmount = financeSecuBuyable.getEnableBuyAmount();
			getEntrustPage().setFieldValue(EntrustField.available_buy_amount, StringUtils.formatAmount(enableBuyAmount));
		} else if (834023 == msg.getFunctionId()) {
			IFSOtcSecuEnableBuy ifsOtcSecuEnableBuy = new IFSOtcSecuEnableBuy(msg.getMessageBody());
			String enableBuyAmount = ifsOtcSecuEnableBuy.getEnableBuyAmount();
			getEntrustPage().setFieldValue(EntrustField.available_buy_amount, StringUtils.formatAmount(enableBuyAmount));
		} else if (10492 == msg.getFunctionId()) {
			// Replies 10492 and 834024 both confirm an order: the entrust number is shown in a
			// toast and the form is cleared for the next order.
			FinanceSecuPriceConfirm priceConfirm = new FinanceSecuPriceConfirm(msg.getMessageBody());
			StringUtils.showToast(getContext(), "委托成功，委托号：" + priceConfirm.getEntrustNo());
			getEntrustPage().resetForm();
		} else if (834024 == msg.getFunctionId()) {
			IFSOtcSecuZhuanRangConfirm ifsOtcSecuZhuanRangConfirm = new IFSOtcSecuZhuanRangConfirm(msg.getMessageBody());
			StringUtils.showToast(getContext(), "委托成功，委托号：" + ifsOtcSecuZhuanRangConfirm.getEntrustNo());
			getEntrustPage().resetForm();
		}
	}

	@Override
	public void onEntrustViewAction(EntrustViewAction action) {
		if (action == EntrustViewAction.QUERY_CODE) {
			// The name is copied from the selected row, so no request is sent for this action.
			getEntrustPage().setFieldValue(EntrustField.name, getEntrustPage().getCurrentQuery().getInfoByParam("prod_name"));
		} else if (action == EntrustViewAction.QUERY_AVAILABLE_FUNDS) {
			TradeRequests.queryAvailableFunds("0", getHandler());
		} else if (action == EntrustViewAction.QUERY_AVAILABLE_BUY_AMOUNT) {
			// With no selected row there is no prodta_no to send, so the buyable-amount query is
			// skipped.
			if (getEntrustPage().getCurrentQuery() == null) {
				return;
			}
			String code = getEntrustPage().getFieldValue(EntrustField.code);
			String prodtaNo = getEntrustPage().getCurrentQuery().getInfoByParam("prodta_no");
			// The current price field is sent, so the buyable amount matches the price entered
			// when the action fired.
			TradeRequests.queryEnableBuyAmount(getEntrustPage().getFieldValue(EntrustField.price), code, prodtaNo, "OB0", getHandler());
		}
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		// 布局赋值参数
		getEntrustPage().setTradeDirection(0, "买入");

		// Direction 0 and the buy label are set on the page before the view is built.
		return new ThridMarketBuyEntrustView(getContext());
	}

	@Override
	public TablePacket onListQuery() {
		// Only the exact value "ifs" selects the IFS code query; any other value falls back to
		// FinanceSecuCodeTradeQuery.
		String business = WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle");
		if (business.equals("ifs")) {
			return new IFSOtcSecuCodeInfoQuery();
		}
		return new FinanceSecuCodeTradeQuery();
	}

	@Override
	public boolean checkEtcContract() {
		return false;
	}
}
