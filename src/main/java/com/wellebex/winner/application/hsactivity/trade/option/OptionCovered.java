/*
 * Drives the covered-security lock/unlock transfer form. Entering a code sends a stock lookup. Its
 * 217 reply fills the name and exchange type and starts a transferable-amount query, and the 9130
 * reply to that query fills the available amount. Submitting sends the transfer, and the 9131
 * reply shows a dialog and clears the form. Both the amount query and the submit read the
 * lock/unlock spinner, and the submit reads the exchange type that the lookup wrote into the form.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionTranferAmountPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionTranferPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.EntrustBusinessHandler;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.OptionCoveredView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.model.LoginInfo;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.advert.StringUtils;

public class OptionCovered extends EntrustBusiness implements
		EntrustBusinessHandler {

	public OptionCovered(WinnerTradeEntrustPage page) {
		super(page);
	}

	@Override
	public void onEntrustViewAction(EntrustViewAction action) {
		// The covered spinner gets exactly two entries, lock then unlock. onSubmit and handleEvent
		// turn their positions into the direction code.
		if (action == EntrustViewAction.VIEW_INIT) {
			ArrayAdapter<String> lockAdapter = new ArrayAdapter<String>(
					getContext(), android.R.layout.simple_spinner_item,
					new String[] { "备兑证券锁定", "备兑证券解锁" });
			lockAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			getEntrustPage().setSpinnerAdapter(EntrustField.covered, lockAdapter);
			getEntrustPage()
					.getSpinner(EntrustField.covered)
					.setOnItemSelectedListener(
							new CodeSelectListener(OptionCovered.this));
		} else if (action == EntrustViewAction.QUERY_CODE) {
			// The typed code is sent as it stands, with no empty-code check here.
			String stock_code=getEntrustPage().getFieldValue(EntrustField.code);
			//macs 证券信息
			TradeRequests.queryStock(getHandler(), 4,
					stock_code);
		} 

	}

	@Override
	public void onSubmit() {
		LoginInfo info = WinnerApplication.getInstance().getTradeManager().getCurrentSession();
		String fund_account_comm = info.getUserInfo().get(
				"fund_account_comm");
		String fund_account_opt = info.getUserInfo().get(
				"fund_account_opt");
		String stockAccount = null;
		String exchange_type = getEntrustPage().getFieldValue(
				EntrustField.type);
		// The account depends on the exchange type that the 217 reply placed in the form, so with
		// no earlier lookup the type field has no value from it.
		stockAccount=info.getStockAccount(exchange_type, 0);
		
		// Parity picks the direction. Position 0 (lock) gives "1" and position 1 (unlock) gives
		// "2". With only two entries, the parity equals the position.
		String covered_bs=getEntrustPage().getSpinner(EntrustField.covered).getSelectedItemPosition()%2==0?"1":"2";
		TradeRequests.submitCoveredTransfer(fund_account_comm,
				fund_account_opt, stockAccount,getEntrustPage().getFieldValue(
						EntrustField.code), exchange_type,covered_bs,getEntrustPage().getFieldValue(
								EntrustField.amount), getHandler());
	}

	@Override
	public TablePacket onListQuery() {
		// This page shows no list, so no list packet is supplied.
		return null;
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		return new OptionCoveredView(getContext());
	}

	@Override
	public void handleEvent(INetworkEvent event) {
		// Reply to the stock lookup sent by QUERY_CODE. It fills name and exchange type, then
		// chains the amount query.
		if (event.getFunctionId() == 217) {
			MacsStockExQuery macsStockExQuery = new MacsStockExQuery(
					event.getMessageBody());
			getEntrustPage().setFieldValue(EntrustField.name,
					macsStockExQuery.getStockName());
			getEntrustPage().setFieldValue(EntrustField.type,
					macsStockExQuery.getExchangeType());
			LoginInfo info = WinnerApplication.getInstance().getTradeManager().getCurrentSession();
			String fund_account_comm = info.getUserInfo().get(
					"fund_account_comm");
			String fund_account_opt = info.getUserInfo().get(
					"fund_account_opt");
			String entrustBs = null;
			// The direction is read from the spinner when this reply arrives, with the same parity
			// rule as onSubmit. A later spinner change does not alter the query already sent from
			// here.
			int covered_bs=getEntrustPage().getSpinner(EntrustField.covered).getSelectedItemPosition()%2;
			entrustBs=covered_bs==0?"1":"2";
			// 获取股东代码
			String stockAccount = info.getStockAccount(
					macsStockExQuery.getExchangeType(), 0);
			// The seat number is looked up for the same exchange type and account, and both go
			// into the amount query.
			String seatNo = info.getSeatNo(macsStockExQuery
					.getExchangeType(), stockAccount);
			
			TradeRequests.queryCoveredTransferAmount(fund_account_comm,
					fund_account_opt, macsStockExQuery.getStockCode(), entrustBs, macsStockExQuery.getExchangeType(),stockAccount,seatNo, getHandler());
			
		}else if(9130 == event.getFunctionId())
		{
			//查询可划转数量
			OptionTranferAmountPacket optionTranferAmountPacket = new OptionTranferAmountPacket(event.getMessageBody());
			// A missing or empty enable amount is shown as "0", so the field never keeps a value
			// from an earlier code.
			if(!TextUtils.isEmpty(optionTranferAmountPacket.getEnableAmount()) 
					&& !optionTranferAmountPacket.getEnableAmount().equals("") && optionTranferAmountPacket.getEnableAmount() != null)
			{
				getEntrustPage().setFieldValue(EntrustField.available_buy_amount, optionTranferAmountPacket.getEnableAmount());
			}
			else{
				getEntrustPage().setFieldValue(EntrustField.available_buy_amount, "0");
			}
		}
		else if(9131 == event.getFunctionId())
		{
			//划转
			OptionTranferPacket optionTranferPacket = new OptionTranferPacket(event.getMessageBody());
			String message="划转成功.";
			String entrustNo=optionTranferPacket.getEntrustNo();
			// The entrust number is appended only when present. For example, number 123 gives
			// "划转成功. 委托编号:123" and an empty number leaves "划转成功.".
			message +=TextUtils.isEmpty(entrustNo)?"":" 委托编号:"+entrustNo;
			StringUtils.showMessageDialog(getContext(), message, null);
			// The form is cleared once the dialog is requested, so the next transfer starts blank.
			getEntrustPage().resetForm();
		}

	}

	@Override
	public String getEntrustConfirmMsg() {
		// The confirmation lists direction, code, name and amount, in that order.
		return getEntrustPage().getConfirmMessage(new EntrustField[] { EntrustField.covered,
				EntrustField.code, EntrustField.name, EntrustField.amount });
	}

	@Override
	public boolean checkEtcContract() {
		return false;
	}

	@Override
	public String getListParam() {
		return null;
	}

}
