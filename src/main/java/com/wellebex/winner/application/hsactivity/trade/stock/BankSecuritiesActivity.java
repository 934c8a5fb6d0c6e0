/*
 * Sets up the transfer form and sends two requests on the one TransferHandler: the bank list for
 * the session's account type and the fund balance. onBankListLoaded needs bankInfos filled before
 * it runs and then fills both spinners; tab changes only flip transferIn and send nothing. A
 * successful transfer clears the amount and both passwords and asks the balance again. dialogTitle
 * serves as the screen title and, with errorMessage, answers the base class's dialog hooks.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.margin.MarginBackAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.BankAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsBankAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoBankAccoQuery;
import com.wellebex.armo.sdk.common.busi.trade.other.OtherBankQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryBankAccountPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.widget.HsTabView;
import com.wellebex.winner.application.widget.TabChangedListener;
import com.wellebex.winner.model.BankInfo;
import com.wellebex.winner.network.TradeRequests;

import java.util.ArrayList;
import java.util.List;

/**
 * 银证转账 ("1-21-6"): money between a bank account and the fund account, in either direction, with
 * the passwords the bank asks; the banks come from the counter by the kind of account (transferType
 * 1 stock, 2 futures, 3 margin; a mixed account lists its banks with 9601).
 */
public class BankSecuritiesActivity extends TradeAbstractActivity {
	EditText bankPasswordInput;
	EditText fundPasswordInput;
	EditText amountInput;
	Spinner bankSpinner;
	Spinner currencySpinner;
	List<String> currencyList;
	BankInfo[] bankInfos;
	/**
	 * Starts true to match tab 0, bank to securities; tab 1 sets it false.
	 */
	boolean transferIn = true;
	/**
	 * 3 is margin and 2 futures; any other value reaches the config-driven branches of
	 * requestBanks.
	 */
	int transferType;
	String errorMessage;
	String dialogTitle = "银证转账";
	TextView balanceView;
	/**
	 * Shared by the bank list and balance requests.
	 */
	TransferHandler requestHandler = new TransferHandler(this);

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.trade_bank_activity);
		transferType = getSession().getCurrentSession().getAccountInfo().getAccountType();
		bankSpinner = (Spinner) findViewById(R.id.bankTypeSpinner);
		currencySpinner = (Spinner) findViewById(R.id.moneytypespinner);
		bankPasswordInput = (EditText) findViewById(R.id.bankpwd);
		fundPasswordInput = (EditText) findViewById(R.id.securitiespwd);
		amountInput = (EditText) findViewById(R.id.balance);
		balanceView = (TextView) findViewById(R.id.enable_balance);
		Button operate = (Button) findViewById(R.id.operate);
		operate.setOnClickListener(new TransferClickListener(this));
		HsTabView tabs = (HsTabView) findViewById(R.id.tabview);
		// Both tabs name the same operate button, so only the tab index tells the directions
		// apart.
		tabs.addTab("银行转证券", R.id.operate);
		tabs.addTab("证券转银行", R.id.operate);
		tabs.setOnTabChangedListener(new TabChangedListener() {
			@Override
			public void onTabChanged(int index) {
				transferIn = index == 0;
			}
		});
		requestBanks();
		// Progress is shown by requestBanks and again here, one call per request sent.
		showProgress();
		TradeRequests.sendRequest(new BankCapitalQuery(), requestHandler);
	}

	/** Asks the banks of the account's kind. */
	private void requestBanks() {
		BankAccountQuery query;
		if (transferType == 3) {
			query = new MarginBackAccountQuery();
		} else if (transferType == 2) {
			query = new FutsBankAccountQuery();
		} else if (getWinnerApplication().getParamConfig().getBoolean("trade_mixed_account")) {
			query = new MixAccoBankAccoQuery();
		} else if (getWinnerApplication().getParamConfig().isOtherBankTransfer()) {
			query = new OtherBankQuery();
		} else {
			query = new QueryBankAccountPacket();
		}
		showProgress();
		TradeRequests.sendRequest(query, requestHandler);
	}

	/** The banks and their currencies are offered. */
	void onBankListLoaded() {
		// The spinner shows each BankInfo through its toString; a null bankInfos throws here.
		ArrayAdapter<BankInfo> banks = new ArrayAdapter<BankInfo>(this, android.R.layout.simple_spinner_item, bankInfos);
		banks.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		bankSpinner.setAdapter(banks);
		currencyList = new ArrayList<String>();
		// Currencies are the distinct non-null money types in first-seen order, e.g. three banks
		// in two currencies give two entries; they don't follow the chosen bank.
		for (BankInfo bank : bankInfos) {
			if (bank.getMoneyType() != null && !currencyList.contains(bank.getMoneyType())) {
				currencyList.add(bank.getMoneyType());
			}
		}
		ArrayAdapter<String> currencies = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, currencyList);
		currencies.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		currencySpinner.setAdapter(currencies);
	}

	/** A transfer went through: the form is cleared and the balance asked again. */
	void onTransferSuccess() {
		amountInput.setText("");
		bankPasswordInput.setText("");
		fundPasswordInput.setText("");
		// The balance is asked again on the same handler to show the new amount.
		TradeRequests.sendRequest(new BankCapitalQuery(), requestHandler);
	}

	@Override
	public String getDialogTitle() {
		return dialogTitle;
	}

	@Override
	public String getDialogMessage() {
		return errorMessage;
	}

	@Override
	public CharSequence getCustomTitle() {
		return dialogTitle;
	}
}
