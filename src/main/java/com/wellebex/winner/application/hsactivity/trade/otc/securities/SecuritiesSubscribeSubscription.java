/*
 * Drives a subscription entry form: it builds the code-list query, sends product and funds lookups
 * when the view asks, fills form fields from the replies, and submits the order. Replies come back
 * through handleEvent, which tells them apart only by function id (10070 product lookup, 405
 * funds, 10071 order result), so each request and its reply branch are paired. The entrust page's
 * form is the shared state. Lookup replies write name, end date, yield and hidden fields such as
 * prodta_no and hope_date, and onSubmit later reads these back as they stand.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuSubCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuSubSubscription;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.PurchaseEntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.items.FundOTCSubEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.TradeRequests;

/**
 * 证券，认购逻辑类
 */
public class SecuritiesSubscribeSubscription extends EntrustBusiness implements
		PurchaseEntrustBusiness {

	public SecuritiesSubscribeSubscription(WinnerTradeEntrustPage page) {
		super(page);
	}

	@Override
	public boolean checkEtcContract() {
		return false;
	}

	@Override
	public String getEntrustConfirmMsg() {
		// 确认信息
		return getEntrustPage().getConfirmMessage(new EntrustField[]{EntrustField.code, EntrustField.name,
				EntrustField.date, EntrustField.yield, EntrustField.amount, EntrustField.hope_date});
	}
	
	@Override
	public String getListParam() {
		return "prod_code";
	}

	@Override
	public void handleEvent(INetworkEvent event) {
		if (event.getFunctionId() == 10070) {
			// 代码查询，代码合法
			FinanceSecuSubCodeQuery result = new FinanceSecuSubCodeQuery(
					event.getMessageBody());
			// With zero rows every field is left as it was, including prodta_no, which QUERY_CODE
			// cleared when it sent the lookup, so it stays empty until a reply with at least one
			// row arrives.
			if (result.getRowCount() >= 1) {
				// 使用set方法设值
				getEntrustPage().setFieldValue(EntrustField.name,
						result.getProdName());
				getEntrustPage().setFieldValue(EntrustField.date,
						result.getProdEndDate());
				// 如果是空，显示为0
				String rate = result.getProdpreRatio().trim();
				// The ratio is turned into a percent. For example, "0.5" becomes 0.5 * 100 = 50.0,
				// which is passed to formatDecimal, and "%" is appended. A blank or
				// whitespace-only ratio shows "0.00%" because it is trimmed first, and a
				// non-numeric one makes parseDouble throw.
				String YieldValue = StringUtils.isEmpty(rate) ? "0.00%"
						: StringUtils.formatDecimal((Double.parseDouble(rate) * 100))
								+ "%";
				getEntrustPage().setFieldValue(EntrustField.yield, YieldValue);
				// 额外处理补充项
				getEntrustPage().setFieldValue(EntrustField.prod_type,
						result.getProdType());
				getEntrustPage().setFieldValue(EntrustField.prodta_no,
						result.getProdtaNo());
				getEntrustPage().setFieldValue(
						EntrustField.econtract_flag,
						result.getInfoByParam("econtract_flag"));
				getEntrustPage().setFieldValue(
						EntrustField.econtract_content,
						result.getInfoByParam("econtract_content"));
				getEntrustPage().setFieldValue(EntrustField.prodrisk_level,
						result.getProdriskLevel());
				// hope_date becomes one display string made of the begin date, "--", the end date
				// and a suffix, and onSubmit sends this same text unless the form changes it.
				getEntrustPage().setFieldValue(
						EntrustField.hope_date,
						result.getIpoBeginDate() + "--" + result.getIpoEndDate()
								+ "之间");
			}

		} else if (event.getFunctionId() == 405) {
			// 资金查询
			BankCapitalQuery result = new BankCapitalQuery(event.getMessageBody());
			if (result.getRowCount() > 0) {
				// 查询到资金数据后刷新资金
				getEntrustPage().setFieldValue(EntrustField.available_funds,
						result.getEnableBalance());
			}
		} else if (10071 == event
				.getFunctionId()) {
			// 认购委托返回
			FinanceSecuSubSubscription result = new FinanceSecuSubSubscription(
					event.getMessageBody());
			StringUtils.showToast(getContext(),
					"委托成功，委托号：" + result.getSerialNo());
			// Resetting after the toast clears the entered values, so the next order starts from
			// an empty form.
			getEntrustPage().resetForm();
		}
	}

	@Override
	public TradeQuery handleTradeQuery(TradeQuery result) {
		// Filters the packet in place and returns the same object, keeping only rows whose
		// en_allow_busin text contains "49020" anywhere as a substring.
		result.beforeFirst();
		for (int i = 0; i < result.getRowCount(); i++) {
			result.setIndex(i);
			// 移除允许业务中不含49020的记录
			if (!result.getInfoByParam("en_allow_busin").contains("49020"))
			{
				result.deleteRow(i);
				// Deleting row i shifts the next row into index i, so i steps back to read it
				// again, and the bound rereads getRowCount, so it shrinks with each deletion. For
				// rows A (keep), B (drop), C (keep): at i=1 B is dropped, i goes back to 0, and
				// then i=1 reads C.
				i--;
			}
		}
		return result;
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		return new FundOTCSubEntrustView(getContext());
	}

	@Override
	public void onEntrustViewAction(EntrustViewAction action) {
		switch (action) {
		case QUERY_AVAILABLE_FUNDS:
			// 需要查询可用资金
			TradeRequests.queryAvailableFunds("0", getHandler());
			break;
		case QUERY_CODE:
			// 需要根据代码查询基金产品
			String code = getEntrustPage().getFieldValue(EntrustField.code);
			// Codes under six characters send no lookup, so partial typing triggers no request.
			if (code != null && code.length() >= 6) {
				TradeRequests.queryFundProduct(code,getHandler(), false);
				// Clearing prodta_no right after the lookup is sent keeps an account from an
				// earlier product out of the next submit.
				getEntrustPage().setFieldValue(EntrustField.prodta_no, null);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public TablePacket onListQuery() {
		// 代码列表查询
		FinanceSecuSubCodeQuery packet = new FinanceSecuSubCodeQuery();
		// The code list asks only for product type "5".
		packet.setProdType("5");
		return packet;
	}

	/**
	 * Sends code, prodta_no, amount and hope_date exactly as the form holds them, with no checks
	 * here, so an empty prodta_no from a failed lookup is passed on.
	 */
	@Override
	public void onSubmit() {
		// 认购委托提交需要：代码/产品交易账号/认购金额
		TradeRequests.submitSubscribeEntrust(getEntrustPage().getFieldValue(EntrustField.code),
				getEntrustPage().getFieldValue(EntrustField.prodta_no),
				getEntrustPage().getFieldValue(EntrustField.amount),
				getEntrustPage().getFieldValue(EntrustField.hope_date), getHandler());
	}
}
