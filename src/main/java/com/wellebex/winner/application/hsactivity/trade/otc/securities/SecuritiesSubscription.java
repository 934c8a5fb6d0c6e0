/*
 * Drives a purchase entry form. The code list shows products with status "2", and a code of six or
 * more characters triggers a product lookup whose reply (id 10400) fills name, end date, yield,
 * minimum amount and the hidden fields onSubmit later sends. A funds reply (405) refreshes
 * available funds, and an order reply (10411) shows the serial number and resets the form. Unlike
 * SecuritiesSubscribeSubscription, it needs exactly one matching row, returns true from
 * checkEtcContract, and submits the value in mAmountLabel with no hope date.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuSubscription;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.EntrustBusinessHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.items.FundOTCEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.TradeRequests;

/**
 * 证券申购逻辑
 */
public class SecuritiesSubscription extends EntrustBusiness implements EntrustBusinessHandler {

	public SecuritiesSubscription(WinnerTradeEntrustPage activity) {
		super(activity);
	}
	
	@Override
	public boolean checkEtcContract() {
		return true;
	}	

	@Override
	public String getEntrustConfirmMsg() {
		return getEntrustPage().getConfirmMessage(new EntrustField[]{EntrustField.code, EntrustField.name, EntrustField.date,EntrustField.yield, EntrustField.amount});
	}

	@Override
	public String getListParam() {
		return "prod_code";
	}

	@Override
	public void handleEvent(INetworkEvent event) {
		if (event.getFunctionId() == 10400) {
			//代码查询，代码合法
			FinanceSecuCodeQuery result = new FinanceSecuCodeQuery(event.getMessageBody());
			// Only exactly one row fills the form. Zero or several rows leave it unchanged, with
			// prodta_no still empty after the QUERY_CODE clear.
			if(result.getRowCount()==1){
				//使用set方法设值
				getEntrustPage().setFieldValue(EntrustField.name, result.getProdName());
				getEntrustPage().setFieldValue(EntrustField.date, result.getProdEndDate());
				//如果是空，显示为0
				String rate = result.getProdpreRatio().trim();
				// Same percent conversion as the subscription form: "0.5" gives 50.0 from
				// formatDecimal plus "%", whitespace-only gives "0.00%", and non-numeric text
				// makes parseDouble throw.
				String YieldValue = StringUtils.isEmpty(rate) ? "0.00%"
						: StringUtils.formatDecimal(Double.parseDouble(rate) * 100) + "%";
				getEntrustPage().setFieldValue(EntrustField.yield, YieldValue);
				//额外处理补充项
				getEntrustPage().setFieldValue(EntrustField.purchaseamountlable,result.getInfoByParam("min_share"));//最低申购金额
				getEntrustPage().setFieldValue(EntrustField.prodta_no, result.getProdtaNo());
				getEntrustPage().setFieldValue(EntrustField.econtract_flag, result.getInfoByParam("econtract_flag"));
				// The stored contract text is the returned econtract_content with the code field's
				// current value appended, for example "abc" and code "000001" give "abc000001".
				getEntrustPage().setFieldValue(EntrustField.econtract_content, result.getInfoByParam("econtract_content")+getEntrustPage().getFieldValue(EntrustField.code));
				getEntrustPage().setFieldValue(EntrustField.prodrisk_level, result.getProdriskLevel());
			}
			
		} else if(event.getFunctionId() == 405){
			//资金查询
			BankCapitalQuery result = new BankCapitalQuery(event.getMessageBody());
			if(result.getRowCount()>0){
				//查询到资金数据后刷新资金
				getEntrustPage().setFieldValue(EntrustField.available_funds, result.getEnableBalance());
			}
		} else if (10411 == event.getFunctionId()){
			//申购委托返回
			FinanceSecuSubscription result = new FinanceSecuSubscription(event.getMessageBody());
			StringUtils.showToast(getContext(), "委托成功，委托号："+result.getSerialNo());
			// The form is reset only after the serial number toast, so the next entry starts
			// empty.
			getEntrustPage().resetForm();
		}
	}
	
	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		return new FundOTCEntrustView(getContext());
	}

	@Override
	public void onEntrustViewAction(EntrustViewAction action) {
		switch (action){
		case QUERY_AVAILABLE_FUNDS:
			//需要查询可用资金
			TradeRequests.queryAvailableFunds("0", getHandler());
			break;
		case QUERY_CODE:
			//需要根据代码查询基金产品
			String code = getEntrustPage().getFieldValue(EntrustField.code);
			if(code!=null&&code.length()>=6){
				// The lookup uses queryProduct, while the subscription form uses queryFundProduct,
				// and prodta_no is cleared right after so an account from an earlier code cannot
				// be submitted.
				TradeRequests.queryProduct(code, getHandler(), false);
				getEntrustPage().setFieldValue(EntrustField.prodta_no, null);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public TablePacket onListQuery() {
		//代码列表查询
		FinanceSecuCodeQuery packet = new FinanceSecuCodeQuery();
		// The code list asks only for products whose en_prod_status is "2".
		packet.setEnProdStatus("2");
		return packet;
	}

	/**
	 * Submits code, prodta_no and the mAmountLabel value exactly as the form holds them, with no
	 * checks in this method.
	 */
	@Override
	public void onSubmit() {
		//申购委托提交需要：代码/产品交易账号/申购金额
		TradeRequests.submitEntrust(getEntrustPage().getFieldValue(EntrustField.code),getEntrustPage().getFieldValue(EntrustField.prodta_no),getEntrustPage().getFieldValue(EntrustField.mAmountLabel), getHandler());
	}
}
