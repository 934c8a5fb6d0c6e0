/*
 * Runs the sell order form for OTC securities. Choosing a product fills its name and, for a code
 * of six or more characters, asks for the sellable amount with flag "1S0". Replies 10490 and
 * 834022 fill the sellable amount, and 10492 and 834024 confirm the order. Submit sends a priced
 * order with seat, protocol, price and amount. Which product list loads depends on the
 * "trade_otc_aisle" setting, and the submit path reads "prodta_no" from the current query row.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuEntrustConfirm;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuZhuanRangConfirm;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuLotQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuPriceConfirm;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuTradeConfirm;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.EntrustBusinessHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.ThridMarketDefiniteSaleEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.TradeRequests;

/**
 * 我的证券 --- 明确卖出
 */
public class SecuritiesDefiniteSale extends EntrustBusiness implements
		EntrustBusinessHandler {

	public SecuritiesDefiniteSale(WinnerTradeEntrustPage activity) {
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
		// 10490 and 834022 are the sellable-amount replies from the two channels; both fill
		// available_sale_amount.
		if (10490 == event.getFunctionId()) {
			FinanceSecuTradeConfirm financeSecuTradeConfirm = new FinanceSecuTradeConfirm(
					event.getMessageBody());
			getEntrustPage().setFieldValue(
					EntrustField.available_sale_amount,
					StringUtils.formatAmount(financeSecuTradeConfirm
							.getEnableAmount()));
		} else if (834022 == event.getFunctionId()) {
			IFSOtcSecuEntrustConfirm entrustConfirm = new IFSOtcSecuEntrustConfirm(
					event.getMessageBody());
			getEntrustPage().setFieldValue(
					EntrustField.available_sale_amount,
					StringUtils.formatAmount(entrustConfirm.getEnableAmount()));
		} else if (10492 == event
				.getFunctionId()) {
			// Both confirmation ids show the entrust number and reset the form.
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
		// Direction 1 marks the sell side; the buy businesses use 0.
		getEntrustPage().setTradeDirection(1, "卖出");
		return new ThridMarketDefiniteSaleEntrustView(getContext());
	}

	@Override
	public View onCreateEntrustViews() {
		return null;
	}

	@Override
	public void onEntrustViewAction(EntrustViewAction action) {
		if (action == EntrustViewAction.QUERY_CODE) {
			// Needs a current query row, because getInfoByParam is called on it directly.
			getEntrustPage().setFieldValue(
					EntrustField.name,
					getEntrustPage().getCurrentQuery().getInfoByParam(
							"prod_name"));
			// 当前代码可卖出数量查询
			String stockcode = getEntrustPage().getFieldValue(
					EntrustField.code);
			// A code of "12345" (length 5) sends no request, while "123456" sends one. A null code
			// also sends nothing.
			if (stockcode != null && stockcode.length() >= 6) {
				String prodta = getEntrustPage().getCurrentQuery()
						.getInfoByParam(
								"prodta_no");
				TradeRequests.queryEnableSaleAmount(getEntrustPage().getFieldValue(
						EntrustField.code), prodta, "1S0", getHandler());
			}

		} else if (action == EntrustViewAction.QUERY_AVAILABLE_FUNDS) {
			// Available funds are requested, but handleEvent has no branch for their reply id, so
			// that reply is dropped.
			TradeRequests.queryAvailableFunds("0", getHandler());
		}
	}

	@Override
	public TablePacket onListQuery() {
		// 判断是否走的ifs通道
		if (WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")) {
			return new IFSOtcSecuCodeInfoQuery();
		}
		return new FinanceSecuLotQuery();
	}

	@Override
	public void onSubmit() {

		String stockcode = getEntrustPage().getFieldValue(EntrustField.code);
		// Throws if no product row is selected, because the TA number is read from that row.
		String prodta = getEntrustPage().getCurrentQuery().getInfoByParam(
				"prodta_no");
		String entrustAmount = getEntrustPage().getFieldValue(
				EntrustField.amount);
		// Uses "1S0" to match the sellable-amount query; the three trailing empty strings are the
		// slots intention buy uses for contact details.
		TradeRequests.submitPriceEntrust(getEntrustPage().getFieldValue(
				EntrustField.seat), getEntrustPage().getFieldValue(
				EntrustField.protocol), getEntrustPage().getFieldValue(
				EntrustField.price), entrustAmount, stockcode, prodta, "1S0",
				"", "", "", getHandler());
	}

	@Override
	public boolean checkEtcContract() {
		// Always false for this business.
		return false;
	}
}
