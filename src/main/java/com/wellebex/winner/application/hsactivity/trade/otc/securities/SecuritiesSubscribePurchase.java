/*
 * Runs the purchase (subscription) page for broker finance products. QUERY_CODE sends
 * queryFundProduct and clears the TA number. The product-code reply (10070) fills name, end date,
 * yield, TA number, e-contract flag and content, and risk level. For six-character codes it then
 * calls queryProduct. The open-date reply (10400) writes the open date into hope_date, which stays
 * read-only. The available-funds action and its reply (405) fill available funds. handleTradeQuery
 * keeps only rows that allow business "49021". Submitting sends code, TA number, amount and hope
 * date, and a 10072 reply shows the serial number and resets the form.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuSubCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuSubPurchase;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.PurchaseEntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.FundOTCSubEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.network.TradeRequests;

/**
 * 券商理财产品申购
 * 
 */
public class SecuritiesSubscribePurchase extends EntrustBusiness implements PurchaseEntrustBusiness {
	public SecuritiesSubscribePurchase(WinnerTradeEntrustPage entrustPage) {
		super(entrustPage);
	}

	@Override
	public void handleEvent(INetworkEvent event) {
		if (event.getFunctionId() == 10070) {// 券商理财产品申购代码查询
			FinanceSecuSubCodeQuery query = new FinanceSecuSubCodeQuery(event.getMessageBody());
			// This page accepts one or more rows, while both redemption pages require exactly one.
			if (query.getRowCount() >= 1) {
				getEntrustPage().setFieldValue(EntrustField.name, query.getProdName());
				getEntrustPage().setFieldValue(EntrustField.date, query.getProdEndDate());
				String preRatio = query.getProdpreRatio().trim();
				String preRatio_value = StringUtils.isBlank(preRatio) ? "0.00%" : StringUtils.formatDecimal(Double
						.valueOf(Double.parseDouble(preRatio) * 100)) + "%";
				getEntrustPage().setFieldValue(EntrustField.yield, preRatio_value);
				getEntrustPage().setFieldValue(EntrustField.prodta_no, query.getProdtaNo());
				getEntrustPage().setFieldValue(EntrustField.econtract_flag, query.getInfoByParam("econtract_flag"));
				getEntrustPage().setFieldValue(EntrustField.econtract_content, query.getInfoByParam("econtract_content"));
				getEntrustPage().setFieldValue(EntrustField.prodrisk_level, query.getProdriskLevel());

				// The follow-up call is made only for exactly six characters, although QUERY_CODE
				// accepts six or more. A seven-character code gets product details but no
				// queryProduct call.
				String code = getEntrustPage().getFieldValue(EntrustField.code);
				if (code != null && code.length() == 6) {
					TradeRequests.queryProduct(code, getHandler(), false);
				}
			}
		} else if (event.getFunctionId() == 10400) {// 查询产品开放日
			FinanceSecuCodeQuery query = new FinanceSecuCodeQuery(event.getMessageBody());
			if (query.getRowCount() >= 1) {
				String open_date = query.getInfoByParam("prod_open_date");
				// A missing open date or "0" means none is set. The page shows a toast and "--".
				// Both branches disable hope_date, so the user can never edit it, and onSubmit
				// sends whatever it shows, including "--".
				if (open_date == null || open_date.equals("0")) {
					StringUtils.showToast(getEntrustPage(), "此产品没有设置开放日");
					getEntrustPage().setFieldValue(EntrustField.hope_date, "--");
					getEntrustPage().getFieldView(EntrustField.hope_date).setEnabled(false);
				} else {
					getEntrustPage().setFieldValue(EntrustField.hope_date, open_date);
					getEntrustPage().getFieldView(EntrustField.hope_date).setEnabled(false);
				}
			} else {
				StringUtils.showToast(getEntrustPage(), "此产品没有设置开放日");
				getEntrustPage().setFieldValue(EntrustField.hope_date, "--");
			}
		} else if (event.getFunctionId() == 405) {// 查询可用资金
			BankCapitalQuery query = new BankCapitalQuery(event.getMessageBody());
			if (query.getRowCount() > 0) {
				getEntrustPage()
						.setFieldValue(EntrustField.available_funds, query.getEnableBalance());
			}
		} else if (10072 == event.getFunctionId()) {// 券商理财产品申购委托
			FinanceSecuSubPurchase result = new FinanceSecuSubPurchase(
					event.getMessageBody());
			StringUtils.showToast(getContext(), "委托成功，委托号：" + result.getSerialNo());
			getEntrustPage().resetForm();
		}
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		// hope_date starts as "--" and disabled, so before any open-date reply the page shows a
		// placeholder rather than an empty, editable field.
		FundOTCSubEntrustView view = new FundOTCSubEntrustView(getContext());
		view.setLabelRes(EntrustField.amount, R.string.purchase_amount);
		view.setFieldValue(EntrustField.hope_date, "--");
		view.getFieldView(EntrustField.hope_date).setEnabled(false);
		return view;
	}

	@Override
	public void onEntrustViewAction(EntrustViewAction action) {
		switch (action) {
			case QUERY_CODE:

				String code = getEntrustPage().getFieldValue(EntrustField.code);
				if (code != null && code.length() >= 6) {
					TradeRequests.queryFundProduct(code, getHandler(), false);
					getEntrustPage().setFieldValue(EntrustField.prodta_no, null);
				}
				break;
			case QUERY_AVAILABLE_FUNDS:
				TradeRequests.queryAvailableFunds("0", getHandler());
				break;
		}
	}

	@Override
	public TablePacket onListQuery() {
		FinanceSecuSubCodeQuery query = new FinanceSecuSubCodeQuery();
		query.setProdType("5");
		return query;
	}

	@Override
	public void onSubmit() {
		TradeRequests.submitSubscribe(getEntrustPage().getFieldValue(EntrustField.code),
				getEntrustPage().getFieldValue(EntrustField.prodta_no),
				getEntrustPage().getFieldValue(EntrustField.amount),
				getEntrustPage().getFieldValue(EntrustField.hope_date), getHandler());
	}

	@Override
	public String getEntrustConfirmMsg() {
		return getEntrustPage().getConfirmMessage(new EntrustField[]{EntrustField.code, EntrustField.name,
				EntrustField.date, EntrustField.yield, EntrustField.amount, EntrustField.hope_date});
	}

	@Override
	public TradeQuery handleTradeQuery(TradeQuery tradeQuery) {
		// Filters the packet in place. After deleteRow(i), i is decremented so the row that
		// shifted into slot i is checked next, and getRowCount is re-read on every pass. Example:
		// rows A (keep), B (drop), C (keep). At i=1, B is deleted and i returns to 0, then to 1,
		// where C now sits and is kept. The match is a substring test on en_allow_busin.
		tradeQuery.beforeFirst();
		for (int i = 0; i < tradeQuery.getRowCount(); i++) {
			tradeQuery.setIndex(i);
			String enBusin = tradeQuery.getInfoByParam("en_allow_busin");
			if (!enBusin.contains("49021")) {// 只保留允许49021业务的产品
				tradeQuery.deleteRow(i);
				i--;
			}
		}
		return tradeQuery;
	}

	@Override
	public boolean checkEtcContract() {
		return false;
	}

	@Override
	public String getListParam() {
		return "prod_code";
	}
}
