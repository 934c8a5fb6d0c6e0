/*
 * Builds one list of trade accounts. Each logged-in session from the session's accounts comes
 * first, then each remembered account from the "winner_trade_account" setting that no session
 * already covers. Entries are matched by "tradeType:accountNo" keys. Tapping a row stores its
 * position and opens a confirm dialog whose two buttons both use SwitchAccountDialogListener. The
 * add button goes through AddStockAccountClickListener.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wellebex.winner.advert.ConfigStore;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.data.AccountRecord;
import com.wellebex.winner.model.AccountInfo;
import com.wellebex.winner.model.LoginInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Switch account ("1-21-10"): the logged-in trade sessions and the remembered accounts; a pick switches
 * to a session or opens the login prefilled, and "add" logs in one more stock account.
 */
public class SwitchSessionActivity extends TradeAbstractActivity {
	/**
	 * Holds the sessions first and the remembered accounts after them, in the order they were
	 * built.
	 */
	ArrayAdapter<TradeSessionItem> accountAdapter;
	/**
	 * Position of the last tapped row, set before the confirm dialog opens.
	 */
	int selectedIndex;

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		List<TradeSessionItem> sessions = new ArrayList<TradeSessionItem>();
		List<String> listed = new ArrayList<String>();
		for (LoginInfo login : getSession().getAccounts()) {
			TradeSessionItem item = new TradeSessionItem(login.getFundAccount(),
					String.valueOf(login.getAccountInfo().getAccountType()), login.getAccountInfo().getName(), true);
			item.setAccountType(login.getUserInfo().get("content_type"));
			sessions.add(item);
			// Each session registers both its login account and its fund account, so a remembered
			// record stored under either one is skipped.
			listed.add(item.getTradeType() + ":" + login.getAccount());
			listed.add(item.getTradeType() + ":" + login.getFundAccount());
		}
		String remembered = ConfigStore.getInstance(this).getValue("winner_trade_account");
		// An unset value gives no remembered rows. Otherwise the value is split on commas, and
		// each piece is parsed into a record.
		for (String text : remembered == null ? new String[0] : remembered.split(",")) {
			AccountRecord record = AccountRecord.parse(text);
			// A null from parse is dropped. For example, a session with trade type 1 and fund
			// account 1001 lists "1:1001", so a remembered record with type 1 and number 1001 is
			// not added a second time.
			if (record != null && !listed.contains(record.getTradeType() + ":" + record.getAccountNo())) {
				// The last argument is true for logged-in sessions and false for remembered
				// accounts.
				TradeSessionItem item = new TradeSessionItem(record.getAccountNo(), String.valueOf(record.getTradeType()),
						tradeTypeName(record.getTradeType()), false);
				item.setAccountType(record.getAccountType());
				sessions.add(item);
			}
		}
		accountAdapter = new ArrayAdapter<TradeSessionItem>(this, android.R.layout.simple_list_item_1, sessions);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		ListView list = new ListView(this);
		list.setAdapter(accountAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectedIndex = position;
				new AlertDialog.Builder(SwitchSessionActivity.this).setMessage("切换到账号 " + accountAdapter.getItem(position))
						.setPositiveButton(android.R.string.ok, new SwitchAccountDialogListener(SwitchSessionActivity.this))
						.setNegativeButton(android.R.string.cancel, new SwitchAccountDialogListener(SwitchSessionActivity.this))
						.show();
			}
		});
		// A height of 0 with a weight of 1 lets the list fill the space above the add button.
		layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		Button add = new Button(this);
		add.setText("添加股票账号");
		add.setOnClickListener(new AddStockAccountClickListener(this));
		layout.addView(add);
		setContentView(layout);
	}

	/**
	 * Finds the display name of a trade type by a linear search of the configured trade types,
	 * where the first match wins.
	 */
	private String tradeTypeName(int accountType) {
		for (AccountInfo type : getWinnerApplication().getTradeConfig().getTradeTypes()) {
			if (type.getAccountType() == accountType) {
				return type.getName();
			}
		}
		// An unknown type gives an empty name.
		return "";
	}

	@Override
	public CharSequence getCustomTitle() {
		return "账号切换";
	}
}
