/*
 * Runs the matching price-order sell form. The page calls onListQuery for the product list,
 * onEntrustViewAction when a code is chosen, and onSubmit to send the order. Choosing a code fills
 * the name and, once the code is long enough, requests the sellable amount. handleEvent puts that
 * amount into the form, or shows the entrust number and resets the form when an order is
 * confirmed. As in the buy form, "trade_otc_aisle" chooses the backend, and reply ids from both
 * backends are handled.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.winner.advert.StringUtils;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuEntrustConfirm;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuZhuanRangConfirm;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuLotQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuPriceConfirm;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuTradeConfirm;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.EntrustBusinessHandler;
import com.wellebex.winner.application.hsactivity.trade.items.ThridMarketSaleEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.TradeRequests;

/**
 * 证券竞价卖出
 * 
 */
public class SecuritiesPriceSale extends EntrustBusiness implements EntrustBusinessHandler {
	public SecuritiesPriceSale(WinnerTradeEntrustPage tradeEntrustPage) {
		super(tradeEntrustPage);
	}

	@Override
	public String getListParam() {
		return "prod_code";
	}

	@Override
	public String getEntrustConfirmMsg() {
		return null;
	}

	@Override
	public void onSubmit() {
		String code = getEntrustPage().getFieldValue(EntrustField.code);
		// prodta_no is read from the selected list row, so submit relies on a product having been
		// picked from the list.
		String prodtaNo = getEntrustPage().getCurrentQuery().getInfoByParam("prodta_no");
		String amount = getEntrustPage().getFieldValue(EntrustField.amount);

		// "OS0" is also passed to the sellable-amount query in onEntrustViewAction, keeping the
		// two calls consistent.
		TradeRequests.submitPriceEntrust("", "", getEntrustPage().getFieldValue(EntrustField.price), amount, code, prodtaNo, "OS0", "", "", "", getHandler());
	}

	@Override
	public void handleEvent(INetworkEvent msg) {
		// Replies 10490 and 834022 carry the sellable amount, which is stored as received, without
		// the formatAmount step the buy form applies.
		if (10490 == msg.getFunctionId()) {
			FinanceSecuTradeConfirm financeSecuTradeConfirm = new FinanceSecuTradeConfirm(msg.getMessageBody());
			String enableAmount = financeSecuTradeConfirm.getEnableAmount();
			getEntrustPage().setFieldValue(EntrustField.available_sale_amount, enableAmount);
		} else if (834022 == msg.getFunctionId()) {
			IFSOtcSecuEntrustConfirm ifsOtcSecuEntrustConfirm = new IFSOtcSecuEntrustConfirm(msg.getMessageBody());
			String enableAmount = ifsOtcSecuEntrustConfirm.getEnableAmount();
			getEntrustPage().setFieldValue(EntrustField.available_sale_amount, enableAmount);
		} else if (10492 == msg.getFunctionId()) {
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
		// QUERY_CODE is the only action handled, so requests for funds or buy amount do nothing on
		// this form.
		if (action == EntrustViewAction.QUERY_CODE) {
			getEntrustPage().setFieldValue(EntrustField.name, getEntrustPage().getCurrentQuery().getInfoByParam("prod_name"));
			String code = getEntrustPage().getFieldValue(EntrustField.code);
			// The sellable-amount request is sent only for codes of six or more characters:
			// "12345" fills just the name, while "123456" also queries.
			if (code != null && code.length() >= 6) {
				String prodtaNo = getEntrustPage().getCurrentQuery().getInfoByParam("prodta_no");
				TradeRequests.queryEnableSaleAmount(getEntrustPage().getFieldValue(EntrustField.code), prodtaNo, "OS0", getHandler());
			}
		}

	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		// Direction 1 with the sell label is set before the sell view is built.
		getEntrustPage().setTradeDirection(1, "卖出");

		return new ThridMarketSaleEntrustView(getContext());
	}

	@Override
	public TablePacket onListQuery() {
		// Outside "ifs" mode the list comes from FinanceSecuLotQuery instead of the code trade
		// query used for buying.
		String business = WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle");
		if (business.equals("ifs")) {
			return new IFSOtcSecuCodeInfoQuery();
		}
		return new FinanceSecuLotQuery();
	}

	@Override
	public boolean checkEtcContract() {
		return false;
	}
}
