/*
 * Runs a redemption order page for broker finance products over two back-end channels: a
 * finance-security channel and an IFS channel. Entering a code sends two product lookups. Each
 * reply arrives in handleEvent, which chooses a branch by function id and fills name, end date,
 * yield, TA number and available shares on the page. onListQuery picks the holdings query by the
 * "trade_otc_aisle" setting. onSubmit sends code, TA number and amount. A success reply from
 * either channel shows the serial number and resets the form.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuFeneQuery;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuShuhui;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuLotQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuRedeem;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.EntrustBusinessHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.FundOTCEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.network.TradeRequests;

public class SecuritiesRedeem extends EntrustBusiness implements EntrustBusinessHandler {
	public SecuritiesRedeem(WinnerTradeEntrustPage entrustPage) {
		super(entrustPage);
	}

	@Override
	public void handleEvent(INetworkEvent event) {
		// The code-lookup reply fills the page only when it has exactly one row, so an empty or
		// ambiguous reply leaves the old values showing. The yield is trimmed and, if blank, shown
		// as "0.00%". Otherwise it is scaled by 100 and given a percent sign: "0.045" becomes 4.5,
		// which goes through formatDecimal before the "%" is appended.
		if (event.getFunctionId() == 10400) {// 查询券理财代码
			FinanceSecuCodeQuery query = new FinanceSecuCodeQuery(event
					.getMessageBody());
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
				getEntrustPage().setFieldValue(EntrustField.yield, preRatio_value);
				getEntrustPage().setFieldValue(EntrustField.prodta_no,
						query.getProdtaNo());
			}
		} else if (event.getFunctionId() == 834007) {// IFS代码查询
			IFSOtcSecuCodeInfoQuery query = new IFSOtcSecuCodeInfoQuery(
					event.getMessageBody());
			if (query.getRowCount() == 1) {
				getEntrustPage().setFieldValue(EntrustField.name,
						query.getProdName());
				getEntrustPage().setFieldValue(EntrustField.date,
						query.getProdEndDate());
				// The IFS reply's ratio is shown as received, without the scaling and percent
				// formatting used in the branch above.
				getEntrustPage().setFieldValue(EntrustField.yield,
						query.getProdpreRatio());
				getEntrustPage().setFieldValue(EntrustField.prodta_no,
						query.getProdtaNo());
			}
		} else if (10451 == event.getFunctionId()) {// 查询券理财可用余额
			FinanceSecuLotQuery allotment = new FinanceSecuLotQuery(
					event.getMessageBody());
			String availableShares = allotment.getEnableAmount();
			// A null or empty amount is shown as "0", so the available-shares field never stays
			// blank after a reply.
			if (TextUtils.isEmpty(availableShares)) {
				availableShares = "0";
			}
			getEntrustPage().setFieldValue(EntrustField.available_shares,
					availableShares);
		} else if (834018 == event.getFunctionId()) {// 查询IFS可赎回份额
			IFSOtcSecuFeneQuery allotment = new IFSOtcSecuFeneQuery(
					event.getMessageBody());
			String availableShares = allotment.getEnableAmount();
			if (TextUtils.isEmpty(availableShares)) {
				availableShares = "0";
			}
			getEntrustPage().setFieldValue(EntrustField.available_shares,
					availableShares);
		} else if (10413 == event.getFunctionId()) {// 券商理财产品赎回
			FinanceSecuRedeem result = new FinanceSecuRedeem(event
					.getMessageBody());
			// Both channels handle success the same way: a toast shows the serial number, and
			// resetForm clears the page for the next order.
			StringUtils.showToast(getContext(), "委托成功，委托号："
					+ result.getSerialNo());
			getEntrustPage().resetForm();
		} else if (834012 == event.getFunctionId()) {// 券商理财产品IFS赎回
			IFSOtcSecuShuhui secuShuhui = new IFSOtcSecuShuhui(event.getMessageBody());
			StringUtils.showToast(getContext(), "委托成功，委托号："
					+ secuShuhui.getSerialNo());
			getEntrustPage().resetForm();
		}
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		// The mAmountLabel field is relabelled as the redemption amount, and its value is what
		// onSubmit sends as the quantity.
		FundOTCEntrustView view = new FundOTCEntrustView(getContext());
		view.setLabelRes(EntrustField.available_shares, R.string.available_share);
		view.setLabelRes(EntrustField.mAmountLabel, R.string.redeem_amount);
		return view;
	}

	@Override
	public void onEntrustViewAction(EntrustViewAction action) {

		switch (action) {
			case QUERY_CODE:
				String prod_code = getEntrustPage().getFieldValue(EntrustField.code);
				// Both channel lookups are sent for any code of six or more characters. The TA
				// number is then cleared so a value left from the previous code cannot be
				// submitted before a new reply arrives.
				if (prod_code != null && prod_code.length() >= 6) {
					TradeRequests.queryProduct(prod_code, getHandler(), false);
					TradeRequests.queryProdDetail(prod_code, getHandler());
					getEntrustPage().setFieldValue(EntrustField.prodta_no, null);
				}
				break;
		}
	}

	@Override
	public TablePacket onListQuery() {
		// Only the exact, case-sensitive value "ifs" selects the IFS share query. Any other value
		// falls back to the finance-security lot query.
		String en_sec_server = WinnerApplication.getInstance().getParamConfig()
				.getConfig("trade_otc_aisle");
		TablePacket packet = null;
		if (en_sec_server.equals("ifs")) {
			packet = new IFSOtcSecuFeneQuery();
		} else {
			packet = new FinanceSecuLotQuery();
		}
		return packet;
	}

	@Override
	public void onSubmit() {
		// The TA number comes from the latest lookup reply. It is null if QUERY_CODE cleared it
		// and no reply has arrived yet.
		TradeRequests.submitRedeem(getEntrustPage().getFieldValue(EntrustField.code),
				getEntrustPage().getFieldValue(EntrustField.prodta_no),
				getEntrustPage().getFieldValue(EntrustField.mAmountLabel), getHandler());
	}

	@Override
	public String getEntrustConfirmMsg() {
		// Lists the fields shown for confirmation, in display order. This list uses the amount
		// field, while onSubmit reads mAmountLabel.
		return getEntrustPage().getConfirmMessage(new EntrustField[]{EntrustField.code, EntrustField.name,
				EntrustField.date, EntrustField.yield, EntrustField.amount});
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
