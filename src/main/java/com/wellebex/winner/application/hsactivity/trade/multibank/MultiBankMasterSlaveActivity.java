/*
 * Loads the mixed account's fund accounts into matching source and target spinners and shows both
 * balances. Users pick accounts, a currency and an amount. One handler takes every reply: a
 * nonzero return code opens an error dialog; a 9601 reply rebuilds the lists; any other success
 * clears the amount, confirms, and reloads so the balances refresh. sourceIndex and targetIndex
 * are shared by the spinner listener, showBalances and submitTransfer, and they survive reloads.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoBankAccoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.network.TradeRequests;

import java.util.ArrayList;
import java.util.List;

/**
 * 多银行转账 ("1-21-7"): money between the fund accounts that the banks of a mixed account hold,
 * the main bank's and the others' (9601 lists them with their balances, the main one first).
 * TransferClickListener checks the form before submitTransfer sends it.
 */
public class MultiBankMasterSlaveActivity extends TradeAbstractActivity {
	/** The transfer between two fund accounts of the client; the stand-in serves it under this id. */
	static final int MASTER_SLAVE_TRANSFER_FUNCTION = 9602;
	/**
	 * Used both as the screen title and as the title of both dialogs.
	 */
	static final String TITLE = "多银行转账";

	Spinner sourceSpinner;
	Spinner targetSpinner;
	Spinner currencySpinner;
	/**
	 * Positions in accounts, kept in step with the spinners; both start at 0 and are kept across
	 * reloads.
	 */
	int sourceIndex;
	int targetIndex;
	EditText amountEdit;
	/**
	 * Set by the handler just before showErrorMessage, which reads it.
	 */
	String errorMessage;
	/** Each fund account: fund account, bank name, money type, current balance, enable balance. */
	final List<String[]> accounts = new ArrayList<String[]>();

	final AsyncHandler handler = new AsyncHandler(true) {
		@Override
		public void onResponse(Message msg) {
			dismissProgress();
			INetworkEvent event = (INetworkEvent) msg.obj;
			// Checked before the function id, so a failed load and a failed transfer look the
			// same.
			if (event.getReturnCode() != 0) {
				errorMessage = event.getErrorInfo();
				showErrorMessage();
			} else if (event.getFunctionId() == 9601) {
				onAccountsLoaded(new MixAccoBankAccoQuery(event.getMessageBody()));
			} else {
				amountEdit.setText("");
				new AlertDialog.Builder(MultiBankMasterSlaveActivity.this).setTitle(TITLE)
						.setMessage("转账成功！").setPositiveButton("确定", null).show();
				// Reloads so the shown balances include the transfer.
				requestAccounts();
			}
		}

		@Override
		public void onError() {
			// Only the progress is dismissed; no message is shown.
			dismissProgress();
		}
	};

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.multi_bank_master_slave_transfer);
		sourceSpinner = (Spinner) findViewById(R.id.outAccountSpinner);
		targetSpinner = (Spinner) findViewById(R.id.inAccountSpinner);
		currencySpinner = (Spinner) findViewById(R.id.moneytypespinner);
		amountEdit = (EditText) findViewById(R.id.balance);
		findViewById(R.id.submit_ok_button).setOnClickListener(new TransferClickListener(this));
		// One listener serves both spinners and tells them apart by parent; any parent other than
		// the source updates the target.
		AdapterView.OnItemSelectedListener selected = new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (parent == sourceSpinner) {
					sourceIndex = position;
				} else {
					targetIndex = position;
				}
				showBalances();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		};
		sourceSpinner.setOnItemSelectedListener(selected);
		targetSpinner.setOnItemSelectedListener(selected);
		requestAccounts();
	}

	void requestAccounts() {
		showProgress();
		TradeRequests.sendRequest(new MixAccoBankAccoQuery(), handler);
	}

	/** The accounts, the main bank's first, offered as source and target; the currencies they hold. */
	void onAccountsLoaded(MixAccoBankAccoQuery query) {
		// Cleared so that a reload replaces the list instead of adding to it.
		accounts.clear();
		List<String> labels = new ArrayList<String>();
		List<String> currencies = new ArrayList<String>();
		query.beforeFirst();
		for (int i = 0; i < query.getRowCount(); i++) {
			query.nextRow();
			String[] account = {query.getFundAccount(), query.getBankName(), query.getMoneyType(),
					query.getInfoByParam("current_balance"), query.getInfoByParam("enable_balance")};
			boolean main = "1".equals(query.getMainFlag());
			// The main account goes in at 0 and others are appended, with labels inserted the same
			// way so index i matches in both. Rows B, A(main), C give [B], then [A,B], then
			// [A,B,C].
			accounts.add(main ? 0 : accounts.size(), account);
			labels.add(main ? 0 : labels.size(), account[1] + " " + account[0] + (main ? "（主）" : ""));
			// Currencies are de-duplicated and kept in first-seen order.
			if (!currencies.contains(account[2])) {
				currencies.add(account[2]);
			}
		}
		sourceSpinner.setAdapter(adapter(labels));
		targetSpinner.setAdapter(adapter(labels));
		currencySpinner.setAdapter(adapter(currencies));
		// Clamps a kept index to the new list: sourceIndex 3 with two accounts selects 1.
		sourceSpinner.setSelection(Math.min(sourceIndex, labels.size() - 1));
		// When both indexes are 0 and there is more than one account, the target moves to 1, so
		// the two sides don't start on the same account.
		targetSpinner.setSelection(Math.min(labels.size() > 1 && targetIndex == 0 && sourceIndex == 0 ? 1 : targetIndex, labels.size() - 1));
		showBalances();
	}

	private ArrayAdapter<String> adapter(List<String> items) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	private void showBalances() {
		// Skips the update when either index is outside the list, for example before any load.
		if (Math.min(sourceIndex, targetIndex) >= 0 && sourceIndex < accounts.size() && targetIndex < accounts.size()) {
			((TextView) findViewById(R.id.out_current_balance)).setText(accounts.get(sourceIndex)[3]);
			((TextView) findViewById(R.id.out_enable_balance)).setText(accounts.get(sourceIndex)[4]);
			((TextView) findViewById(R.id.in_current_balance)).setText(accounts.get(targetIndex)[3]);
			((TextView) findViewById(R.id.in_enable_balance)).setText(accounts.get(targetIndex)[4]);
		}
	}

	void showErrorMessage() {
		new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle(TITLE)
				.setMessage(errorMessage).setPositiveButton("确定", null).show();
	}

	/** Sends the amount from the source account to the target account. */
	static void submitTransfer(MultiBankMasterSlaveActivity activity, String amount) {
		TradePacket packet = new TradePacket(MASTER_SLAVE_TRANSFER_FUNCTION);
		// Column 0 of each account row is the fund account.
		packet.setInfoByParam("fund_account_out", activity.accounts.get(activity.sourceIndex)[0]);
		packet.setInfoByParam("fund_account_in", activity.accounts.get(activity.targetIndex)[0]);
		// The currency comes from the currency spinner, not from either account's own money type.
		packet.setInfoByParam("money_type", (String) activity.currencySpinner.getSelectedItem());
		packet.setInfoByParam("occur_balance", amount);
		// The reply reaches the handler's success branch, which clears the amount and reloads.
		activity.showProgress();
		TradeRequests.sendRequest(packet, activity.handler);
	}

	@Override
	public CharSequence getCustomTitle() {
		return TITLE;
	}
}
