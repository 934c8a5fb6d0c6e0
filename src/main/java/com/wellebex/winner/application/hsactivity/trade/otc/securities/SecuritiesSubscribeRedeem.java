/*
 * Runs the redemption page for subscribed broker finance products. QUERY_CODE sends
 * queryFundProduct and queryProdDetail and clears the TA number. The code reply (10070) fills
 * name, end date, yield and TA number. For six-character codes it then calls queryProduct, and the
 * open-date reply (10400) fills the read-only hope_date. The share reply (10451) fills available
 * shares, and the list comes from the subscribed-position query. Submitting sends code, TA number,
 * whole-number amount and hope date, and a 10073 reply shows the serial number and resets the
 * form.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import android.text.InputType;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuLotQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuSubCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuSubPositionQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuSubRedeem;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.EntrustBusinessHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.FundOTCSubEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.network.TradeRequests;

public class SecuritiesSubscribeRedeem extends EntrustBusiness implements EntrustBusinessHandler {

	public SecuritiesSubscribeRedeem(WinnerTradeEntrustPage entrustPage) {
		super(entrustPage);
	}

	@Override
	public void handleEvent(INetworkEvent event) {
		if (event.getFunctionId() == 10070) {// 券商理财产品申购代码查询
			FinanceSecuSubCodeQuery query = new FinanceSecuSubCodeQuery(event
					.getMessageBody());
			// The reply is used only when it has exactly one row. The yield gets the same
			// treatment as on the purchase page: blank becomes "0.00%", and "0.045" is scaled to
			// 4.5, then formatted with "%".
			if (query.getRowCount() == 1) {
				getEntrustPage().setFieldValue(EntrustField.name,
						query.getProdName());
				getEntrustPage().setFieldValue(EntrustField.date,
						query.getProdEndDate());
				String preRatio = query.getProdpreRatio().trim();
				String preRatio_value = StringUtils.isBlank(preRatio) ? "0.00%"
						: StringUtils.formatDecimal(Double
								.valueOf(Double.parseDouble(preRatio) * 100))
								+ "%";
				getEntrustPage().setFieldValue(EntrustField.yield,
						preRatio_value);
				getEntrustPage().setFieldValue(EntrustField.prodta_no,
						query.getProdtaNo());

				String code = getEntrustPage().getFieldValue(EntrustField.code);
				// A code longer than six characters gets no follow-up call here, though QUERY_CODE
				// still sent its own lookups for it.
				if (code != null && code.length() == 6) {
					TradeRequests.queryProduct(code, getHandler(), false);
				}
			}
		} else if (event.getFunctionId() == 10400) {// 查询产品开放日
			FinanceSecuCodeQuery query = new FinanceSecuCodeQuery(event
					.getMessageBody());
			// Requires exactly one row: a two-row reply takes the else branch and reports that no
			// open date is set. Both inner branches disable hope_date, so its value always comes
			// from this reply.
			if (query.getRowCount() == 1) {
				String open_date = query.getInfoByParam("prod_open_date");
				if (open_date == null || open_date.equals("0")) {
					StringUtils.showToast(getEntrustPage(), "此产品没有设置开放日");
					getEntrustPage().setFieldValue(EntrustField.hope_date, "--");
					getEntrustPage().getFieldView(EntrustField.hope_date)
							.setEnabled(false);
				} else {
					getEntrustPage().setFieldValue(EntrustField.hope_date,
							open_date);
					getEntrustPage().getFieldView(EntrustField.hope_date)
							.setEnabled(false);
				}
			} else {
				StringUtils.showToast(getEntrustPage(), "此产品没有设置开放日");
				getEntrustPage().setFieldValue(EntrustField.hope_date, "--");
			}
		} else if (10451 == event.getFunctionId()) {// 查询可用配额
			FinanceSecuLotQuery allotment = new FinanceSecuLotQuery(event
					.getMessageBody());
			String availableShares = allotment.getEnableAmount();
			// Null or empty shares are shown as "0".
			if (TextUtils.isEmpty(availableShares)) {
				availableShares = "0";
			}
			getEntrustPage().setFieldValue(EntrustField.available_shares,
					availableShares);
		} else if (10073 == event.getFunctionId()) {// 券商理财产品申购赎回
			FinanceSecuSubRedeem result = new FinanceSecuSubRedeem(event
					.getMessageBody());
			StringUtils.showToast(getContext(), "委托成功，委托号："
					+ result.getSerialNo());
			getEntrustPage().resetForm();
		}
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		FundOTCSubEntrustView view = new FundOTCSubEntrustView(
				getContext());
		view.setLabelRes(EntrustField.available_shares, R.string.available_share);
		view.setLabelRes(EntrustField.amount, R.string.redeem_amount);
		// The number class without the decimal flag limits the soft keyboard to digits, so
		// redemption amounts are entered as whole shares.
		view.setInputType(EntrustField.amount,InputType.TYPE_CLASS_NUMBER);
		return view;
	}

	@Override
	public void onEntrustViewAction(EntrustViewAction action) {

		switch (action) {
			case QUERY_CODE:
				String prod_code = getEntrustPage().getFieldValue(EntrustField.code);
				// Unlike the purchase page, both lookups are sent here, so the open date can also
				// arrive independently of the code reply.
				if (prod_code != null && prod_code.length() >= 6) {
					TradeRequests.queryFundProduct(prod_code, getHandler(), false);
					TradeRequests.queryProdDetail(prod_code, getHandler());
					getEntrustPage().setFieldValue(EntrustField.prodta_no, null);
				}
				break;
		}
	}

	@Override
	public TablePacket onListQuery() {
		// The selection list is built from the user's subscribed positions, not from the product
		// catalogue.
		return new FinanceSecuSubPositionQuery();
	}

	@Override
	public void onSubmit() {
		// hope_date is sent as displayed, which may be "--" when the product has no open date.
		TradeRequests.submitSubRedeem(getEntrustPage().getFieldValue(EntrustField.code),
				getEntrustPage().getFieldValue(EntrustField.prodta_no),
				getEntrustPage().getFieldValue(EntrustField.amount),
				getEntrustPage().getFieldValue(EntrustField.hope_date), getHandler());
	}

	@Override
	public String getEntrustConfirmMsg() {
		return getEntrustPage().getConfirmMessage(new EntrustField[]{EntrustField.code,
				EntrustField.name, EntrustField.date,
				EntrustField.yield, EntrustField.amount,
				EntrustField.hope_date});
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
