/*
 * Runs a sell-direction entrust form for an over-the-counter securities product, through the
 * EntrustBusiness page hooks. The form is filled either from the page's current list query row or
 * from a TradeQuery dataset passed in through the intent. Either way, a request for the sellable
 * amount follows. onSubmit sends a priced entrust built from the form's price, amount, code and
 * relation fields plus the row's TA number. handleEvent turns replies into the available sale
 * amount, or into a success toast with the entrust number followed by a form reset. Which packet
 * classes are used depends on the trade_otc_aisle setting.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuEntrustConfirm;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuZhuanRangConfirm;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuLotQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuPriceConfirm;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuTradeConfirm;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.ActivityLauncher;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.EntrustBusinessHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.OtcSecuSellEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.TradeRequests;

/** 
 * 证券意向卖出功能
 */ 
public class SecuritiesIntentionSale extends EntrustBusiness implements EntrustBusinessHandler{

	public SecuritiesIntentionSale(WinnerTradeEntrustPage entrustPage) {
		super(entrustPage);
	}
	
	

	@Override
	public View onCreateEntrustViews() {
		// No extra views are built here; the main form comes from onCreateEntrustMain.
		return null;
	}

	@Override
	public TablePacket onListQuery() {
		// When trade_otc_aisle is "ifs" the product list is queried with the IFS packet, and any
		// other value falls back to FinanceSecuLotQuery; the other pages in this package switch on
		// the same setting.
		if(WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")) {
			return new IFSOtcSecuCodeInfoQuery();
		}else{
			return new FinanceSecuLotQuery();
		}
	}

	@Override
	public void onEntrustViewAction(EntrustViewAction entrustViewAction) {
		if(entrustViewAction == EntrustViewAction.QUERY_CODE) {
			if(getEntrustPage().getCurrentQuery() != null) {
				
				// The product name comes from the selected list row's prod_name column, so this
				// branch does nothing until a current query exists.
				getEntrustPage().setFieldValue(EntrustField.name, getEntrustPage().getCurrentQuery().getInfoByParam("prod_name"));
				
				String prodCode = getEntrustPage().getFieldValue(EntrustField.code);
				// The sellable amount is requested only once the code has at least six characters,
				// e.g. "12345" sends nothing while "123456" sends a request; the TA number is read
				// from the same current row.
				if(prodCode != null && prodCode.length() >= 6 ){	
					TradeRequests.queryEnableSaleAmount(getEntrustPage().getFieldValue(EntrustField.code), getEntrustPage().getCurrentQuery().getInfoByParam("prodta_no"),"HS0",getHandler());
				}
			}
		}else if(entrustViewAction == EntrustViewAction.DATA_GET) {
			WinnerTradeEntrustPage page = getEntrustPage();
			// The dataset index defaults to 0 when the intent carries no dataset_index extra.
			int index = page.getIntent().getIntExtra("dataset_index", 0);
			
			TradeQuery dataset = (TradeQuery)ActivityLauncher.getDataset(index);
			if(dataset != null) {
				getEntrustPage().setFieldValue(EntrustField.code, dataset.getInfoByParam("prod_code"));
				getEntrustPage().setFieldValue(EntrustField.name, dataset.getInfoByParam("prod_name"));
				getEntrustPage().setFieldValue(EntrustField.price, dataset.getInfoByParam("entrust_price"));
				// The amount passes through StringUtils.formatAmount before display, while the
				// other fields are copied as returned.
				getEntrustPage().setFieldValue(EntrustField.amount, StringUtils.formatAmount(dataset.getInfoByParam("entrust_amount")));
				getEntrustPage().setFieldValue(EntrustField.relationName, dataset.getInfoByParam("client_name"));
				getEntrustPage().setFieldValue(EntrustField.relationTel, dataset.getInfoByParam("phonecode"));
				
				String taNo = dataset.getInfoByParam("prodta_no");
				String prodCode = dataset.getInfoByParam("prod_code");
				// Unlike the QUERY_CODE branch, no code length check is made before asking for the
				// sellable amount; the code and TA number come straight from the dataset.
				TradeRequests.queryEnableSaleAmount(prodCode, taNo,"HS0",getHandler());
			}
			
		}
	}

	@Override
	public void onSubmit() {
		// All values are read from the form at submit time except the TA number, which comes from
		// the current list query row.
		String code = getEntrustPage().getFieldValue(EntrustField.code);
		String tano = getEntrustPage().getCurrentQuery().getInfoByParam("prodta_no");
		String relationName = getEntrustPage().getFieldValue(EntrustField.relationName);
		String relationTel = getEntrustPage().getFieldValue(EntrustField.relationTel);
		String amount = getEntrustPage().getFieldValue(EntrustField.amount);
		
		// The first, second and tenth arguments are empty strings, and "HS0" is passed here as in
		// both sellable-amount queries.
		TradeRequests.submitPriceEntrust("", "", getEntrustPage().getFieldValue(EntrustField.price), amount, code, tano,"HS0", relationName, relationTel, "", getHandler());

	}

	@Override
	public String getEntrustConfirmMsg() {
		return null;
	}

	@Override
	public void handleEvent(INetworkEvent networkEvent) {
		// Two reply ids fill the available sale amount and two report a placed order: 10490 and
		// 10492 are parsed with Finance packet classes, 834022 and 834024 with IFS ones, and any
		// other id is ignored.
		if(10490 == networkEvent.getFunctionId()) {
			FinanceSecuTradeConfirm tradeConfirm = new FinanceSecuTradeConfirm(networkEvent.getMessageBody());
			getEntrustPage().setFieldValue(EntrustField.available_sale_amount, StringUtils.formatAmount(tradeConfirm.getEnableAmount()));
			
		}else if(834022 == networkEvent.getFunctionId()) {
			IFSOtcSecuEntrustConfirm confirm = new IFSOtcSecuEntrustConfirm(networkEvent.getMessageBody());
			getEntrustPage().setFieldValue(EntrustField.available_sale_amount, StringUtils.formatAmount(confirm.getEnableAmount()));
		}else if(10492 == networkEvent.getFunctionId()){
			FinanceSecuPriceConfirm priceConfirm = new FinanceSecuPriceConfirm(networkEvent.getMessageBody());
			StringUtils.showToast(getContext(), "委托成功，委托号：" + priceConfirm.getEntrustNo());
			// Only the two success replies reset the form; replies with other ids leave the
			// entered fields untouched.
			getEntrustPage().resetForm();
		}else if(834024 == networkEvent.getFunctionId()){
			IFSOtcSecuZhuanRangConfirm confirm = new IFSOtcSecuZhuanRangConfirm(networkEvent.getMessageBody());
			StringUtils.showToast(getContext(), "委托成功，委托号：" + confirm.getEntrustNo());
			getEntrustPage().resetForm();
		}
	}

	
	@Override
	public String getListParam() {
		return "prod_code";
	}



	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		// Fixes the page to the sell direction, value 1 with the label 卖出, before the view is
		// built.
		getEntrustPage().setTradeDirection(1,"卖出");
		OtcSecuSellEntrustView entrustMainView = new OtcSecuSellEntrustView(getContext());
		// Both relation fields share one focus listener, the field declared at the end of this
		// class.
		entrustMainView.getFieldView(EntrustField.relationName).setOnFocusChangeListener(focusChangeListener);
		entrustMainView.getFieldView(EntrustField.relationTel).setOnFocusChangeListener(focusChangeListener);
		return entrustMainView;
	}

	@Override
	public boolean checkEtcContract() {
		return false;
	}


	/**
	 * One listener per instance, bound to this business and attached to the relation name and
	 * telephone fields in onCreateEntrustMain.
	 */
	View.OnFocusChangeListener focusChangeListener = new IntentionSaleFocusListener(this);
}
