/*
 * Runs the intention buy form, which adds contact name and phone inputs to the usual buy fields
 * and submits with flag "HB0". It can prefill the whole form from a dataset passed in the
 * launching intent and then request the buyable amount for that row. Replies are handled by
 * function id as in the other buy form, and the product list again depends on the
 * "trade_otc_aisle" setting. Submit reads "prodta_no" from the current query row and sends empty
 * seat and protocol.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuEnableBuy;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuZhuanRangConfirm;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuBuyable;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuCodeTradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuPriceConfirm;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.ActivityLauncher;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.EntrustBusinessHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.OtcSecuBuyEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.TradeRequests;

/**
 * 我的证券 - - 意向买入
 *         (与其他两种买入的区别：除了其他两种需要的字段外，增加另外两个字段：可输入
 * 联系人姓名和联系人电话)
 */
public class SecuritiesIntentionBuy extends EntrustBusiness implements
		EntrustBusinessHandler {

	public SecuritiesIntentionBuy(WinnerTradeEntrustPage activity) {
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
		if (405 == event.getFunctionId()) {
			BankCapitalQuery bankCapitalQuery = new BankCapitalQuery(
					event.getMessageBody());
			// The balance goes in unformatted here, while SecuritiesDefiniteBuy formats it first.
			getEntrustPage().setFieldValue(
					EntrustField.available_funds,
					bankCapitalQuery.getEnableBalance());

		} else if (10491 == event
				.getFunctionId()) {
			FinanceSecuBuyable financeSecuBuyable = new FinanceSecuBuyable(
					event.getMessageBody());
			getEntrustPage().setFieldValue(
					EntrustField.available_buy_amount,
					StringUtils.formatAmount(financeSecuBuyable
							.getEnableBuyAmount()));
		} else if (834023 == event.getFunctionId()) {
			// 834023 is the IFS-channel counterpart of 10491; both fill the buyable amount.
			IFSOtcSecuEnableBuy enableBuy = new IFSOtcSecuEnableBuy(
					event.getMessageBody());
			getEntrustPage().setFieldValue(
					EntrustField.available_buy_amount,
					StringUtils.formatAmount(enableBuy.getEnableBuyAmount()));
		} else if (10492 == event
				.getFunctionId()) {
			// Either confirmation id shows the entrust number and clears the form.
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
		// Buy side, direction 0, as in the definite buy form.
		getEntrustPage().setTradeDirection(0, "买入");
		// 意向买入增加了两个自定义的输入框(联系人和联系人电话)，所以抽出单独的view
		OtcSecuBuyEntrustView entrustView = new OtcSecuBuyEntrustView(
				getContext());

		// The two contact inputs share one focus listener instance.
		entrustView.getInputView(EntrustField.relationName)
				.setOnFocusChangeListener(relationFocusListener);
		entrustView.getInputView(EntrustField.relationTel)
				.setOnFocusChangeListener(relationFocusListener);
		return entrustView;
	}

	/**
	 * As an instance field initializer, this is assigned once per object after the superclass
	 * constructor returns.
	 */
	View.OnFocusChangeListener relationFocusListener = new RelationFocusListener(
			this);

	@Override
	public View onCreateEntrustViews() {
		return null;
	}

	@Override
	public void onEntrustViewAction(EntrustViewAction action) {
		if (action == EntrustViewAction.QUERY_CODE) {
			// Unlike the definite forms, this branch checks for a missing row first, so a null row
			// leaves the name unchanged.
			if (getEntrustPage().getCurrentQuery() != null) {
				getEntrustPage().setFieldValue(
						EntrustField.name,
						getEntrustPage().getCurrentQuery().getInfoByParam(
								"prod_name"));
			}
		} else if (action == EntrustViewAction.QUERY_AVAILABLE_FUNDS) {
			TradeRequests.queryAvailableFunds("0", getHandler());
		} else if (action == EntrustViewAction.QUERY_AVAILABLE_BUY_AMOUNT) {
			// No row means no TA number, so the buyable query is skipped.
			if (getEntrustPage().getCurrentQuery() == null) {
				return;
			}
			String stockcode = getEntrustPage().getFieldValue(
					EntrustField.code);
			// The flag "HB0" matches onSubmit.
			String prodta = getEntrustPage().getCurrentQuery().getInfoByParam(
					"prodta_no");
			TradeRequests.queryEnableBuyAmount(
					getEntrustPage().getFieldValue(EntrustField.price),
					stockcode, prodta, "HB0", getHandler());
		} else if (action == EntrustViewAction.DATA_GET) { // 处理传入数据的自动赋值
			// The dataset index comes from the intent extra "dataset_index", defaulting to 0, and
			// the result is cast to TradeQuery.
			TradeQuery currentQuery = (TradeQuery) ActivityLauncher.getDataset(getEntrustPage().getIntent().getIntExtra("dataset_index", 0));
			// When there is no dataset, nothing is prefilled and no request is sent.
			if(currentQuery!=null){
				getEntrustPage().setFieldValue(EntrustField.code, currentQuery.getInfoByParam("prod_code"));
				getEntrustPage().setFieldValue(EntrustField.name, currentQuery.getInfoByParam("prod_name"));
				getEntrustPage().setFieldValue(EntrustField.price, currentQuery.getInfoByParam("entrust_price"));
				// Only the amount is passed through formatAmount; the other values are copied as
				// they appear in the row.
				getEntrustPage().setFieldValue(EntrustField.amount, StringUtils.formatAmount(currentQuery.getInfoByParam("entrust_amount")));
				getEntrustPage().setFieldValue(EntrustField.relationName, currentQuery.getInfoByParam("client_name"));
				getEntrustPage().setFieldValue(EntrustField.relationTel, currentQuery.getInfoByParam("phonecode"));
				String stockcode = currentQuery.getInfoByParam("prod_code");
				String prodta = currentQuery.getInfoByParam("prodta_no");
				// Uses the row's own price, code and TA number rather than the form fields, so the
				// request does not depend on the fields set just above.
				TradeRequests.queryEnableBuyAmount(currentQuery.getInfoByParam("entrust_price"), stockcode, prodta, "HB0", getHandler());
			}
		}
	}

	@Override
	public TablePacket onListQuery() {
		// 判断是否走的ifs通道
		if (WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")) {
			// "ifs" selects the IFS code info list and any other value the finance-security trade
			// code list; the setting must be non-null.
			return new IFSOtcSecuCodeInfoQuery();
		}
		return new FinanceSecuCodeTradeQuery();
	}

	@Override
	public void onSubmit() {

		String stockcode = getEntrustPage().getFieldValue(EntrustField.code);
		// The TA number comes from the current query row.
		String prodta = getEntrustPage().getCurrentQuery().getInfoByParam(
				"prodta_no");
		// Contact name and phone come from the two extra inputs this form adds.
		String customer = getEntrustPage().getFieldValue(
				EntrustField.relationName);
		String phonenumber = getEntrustPage().getFieldValue(
				EntrustField.relationTel);
		String entrustAmount = getEntrustPage().getFieldValue(
				EntrustField.amount);
		// Seat and protocol go out empty; the contact values fill the slots the definite forms
		// leave blank, and the last slot stays empty.
		TradeRequests.submitPriceEntrust("", "", getEntrustPage().getFieldValue(
				EntrustField.price), entrustAmount, stockcode, prodta, "HB0",
				customer, phonenumber, "", getHandler());

	}

	@Override
	public boolean checkEtcContract() {
		// Always false for this business.
		return false;
	}
}
