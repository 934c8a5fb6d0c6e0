/*
 * Runs a subscription (purchase) form for securities products. Choosing a code sends a product
 * query. The 10400 reply fills name, end date, yield, prodta_no, e-contract data and risk level
 * into page fields, and onSubmit later reads prodta_no from those fields. Available funds are
 * loaded on request, and the 10412 reply confirms the order with a serial number and resets the
 * form. Unlike the price-order forms, it builds a confirm message and asks for an e-contract
 * check.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.winner.advert.StringUtils;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuPurchase;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.EntrustBusinessHandler;
import com.wellebex.winner.application.hsactivity.trade.items.FundOTCEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.TradeRequests;

/**
 * 证券产品申购
 * 
 */
public class SecuritiesPurchase extends EntrustBusiness implements EntrustBusinessHandler {

	public SecuritiesPurchase(WinnerTradeEntrustPage tradeEntrustPage) {
		super(tradeEntrustPage);
	}

	@Override
	public String getListParam() {
		return "prod_code";
	}

	@Override
	public String getEntrustConfirmMsg() {
		// The confirm text lists code, name, date, yield and amount, so all of these must be
		// filled before submitting.
		return getEntrustPage().getConfirmMessage(new EntrustField[]{EntrustField.code, EntrustField.name, EntrustField.date, EntrustField.yield, EntrustField.amount});
	}

	@Override
	public void onSubmit() {
		String code = getEntrustPage().getFieldValue(EntrustField.code);
		// prodta_no is read from the form field written by the product reply, not from a list row.
		String prodtaNo = getEntrustPage().getFieldValue(EntrustField.prodta_no);
		// The amount is read from the mAmountLabel field, whose label is set to purchase amount in
		// onCreateEntrustMain.
		String amount = getEntrustPage().getFieldValue(EntrustField.mAmountLabel);

		TradeRequests.purchaseFinanceSecu(code, prodtaNo, amount, getHandler());
	}

	@Override
	public void handleEvent(INetworkEvent msg) {
		if (msg.getFunctionId() == 10400) {
			FinanceSecuCodeQuery query = new FinanceSecuCodeQuery(msg.getMessageBody());
			// An empty result leaves earlier field values untouched.
			if (query.getRowCount() >= 1) {
				getEntrustPage().setFieldValue(EntrustField.name, query.getProdName());
				getEntrustPage().setFieldValue(EntrustField.date, query.getProdEndDate());
				String yieldText = query.getProdpreRatio().trim();
				if (StringUtils.isEmpty(yieldText)) {
					yieldText = "0.00";
				} else {
					// The ratio is scaled to a percentage: "0.045" gives 4.5, which goes to
					// formatDecimal before "%" is appended. A blank ratio shows as "0.00%".
					double result = Double.parseDouble(yieldText) * 100;
					yieldText = StringUtils.formatDecimal(Double.valueOf(result));
				}
				yieldText += "%";

				getEntrustPage().setFieldValue(EntrustField.yield, yieldText);
				getEntrustPage().setFieldValue(EntrustField.prodta_no, query.getProdtaNo());
				getEntrustPage().setFieldValue(EntrustField.econtract_flag, query.getInfoByParam("econtract_flag"));
				// The current code is appended to the e-contract content text.
				getEntrustPage().setFieldValue(EntrustField.econtract_content, query.getInfoByParam("econtract_content") + getEntrustPage().getFieldValue(EntrustField.code));
				getEntrustPage().setFieldValue(EntrustField.prodrisk_level, query.getProdriskLevel());
			}
		} else if (msg.getFunctionId() == 405) {
			BankCapitalQuery bankCapitalQuery = new BankCapitalQuery(msg.getMessageBody());
			// Funds are set only when the reply has at least one row.
			if (bankCapitalQuery.getRowCount() > 0) {
				getEntrustPage().setFieldValue(EntrustField.available_funds, bankCapitalQuery.getEnableBalance());
			}
		} else if (10412 == msg.getFunctionId()) {
			FinanceSecuPurchase financeSecuPurchase = new FinanceSecuPurchase(msg.getMessageBody());
			// The confirmation shows the serial number, where the price-order forms show an
			// entrust number.
			StringUtils.showToast(getContext(), "委托成功，委托号：" + financeSecuPurchase.getSerialNo());
			getEntrustPage().resetForm();
		}
	}

	@Override
	public void onEntrustViewAction(EntrustViewAction action) {
		switch (action) {
			case QUERY_AVAILABLE_FUNDS:
				TradeRequests.queryAvailableFunds("0", getHandler());
				break;
			case QUERY_CODE:
				String code = getEntrustPage().getFieldValue(EntrustField.code);
				// Only codes of six or more characters trigger the product query.
				if (code != null && code.length() >= 6) {
					TradeRequests.queryProduct(code, getHandler(), false);
					// prodta_no is cleared while the new product is loading, so a value left from
					// the previous product cannot be submitted before the reply refills it.
					getEntrustPage().setFieldValue(EntrustField.prodta_no, null);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		FundOTCEntrustView fundOtcEntrustView = new FundOTCEntrustView(getContext());
		fundOtcEntrustView.setLabelText(EntrustField.mAmountLabel, R.string.purchase_amount);
		return fundOtcEntrustView;
	}

	@Override
	public boolean checkEtcContract() {
		// Returns true, so this purchase goes through the e-contract check that the price-order
		// forms skip.
		return true;
	}

	@Override
	public TablePacket onListQuery() {
		FinanceSecuCodeQuery financeSecuCodeQuery = new FinanceSecuCodeQuery();
		// The product list query is limited by product status "1".
		financeSecuCodeQuery.setEnProdStatus("1");
		return financeSecuCodeQuery;
	}
}
