package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginCorssSysSeatInfoPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginCorssSysStocksQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSecuAssureInfoQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSecuCreditSubmitPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryStockPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuCreditFreezePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuCreditUnfreezePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.AccountUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.watcher.AmountTextWatcher;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeQueryListView;
import com.wellebex.winner.model.AccountInfo;
import com.wellebex.winner.network.TradeRequests;

import java.util.List;

/**
 * 担保品划转 ("1-21-9-4-1" in, "-4-2" out, "-4-6" either, as extras dbw or dbw_login say): held shares move into the
 * credit account as collateral (a freeze, 711, then the submit, 712, with the freeze's serial) or back out of it (712).
 * The mode is param margin_guarantee_submit (in) or margin_guarantee_back (out): 0 and 4 the ordinary side of the same
 * system, whose stock is checked as collateral (714) once the stock accounts (407) are in; 3 another system, whose
 * accounts (28035) and stocks (28036) are asked. Replies go through ResponseHandler to NetworkResponseTask.
 */
public class DanBWDActivity extends TradeAbstractActivity {
	/** The stock code field, with its suggestions. */
	AutoCompleteTextView stockCodeView;
	AccountInfo accountInfo;
	List<String> accountList;
	TextView accountView;
	TextView enableAmountView;
	TextView fundAccountView;
	TextView priceView;
	TextView seatNoView;
	TextView stockNameView;
	EditText stockAmountView;
	View seatLayout;
	TradeQueryListView holdingsListView;
	Handler responseHandler = new ResponseHandler(this);
	String exchangeType;
	String seatNo;
	String serialNo;
	MacsStockExQuery stockInfo;
	TradeQuery tradeQuery;
	boolean hasFrozenCollateral;
	boolean isSubmitMode;
	boolean stockCodeInvalid;
	boolean suppressInput;
	int mode;
	int pendingEventId = -1;

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.trade_securitiesmargin_dbw_activity);
		isSubmitMode = getIntent().getBooleanExtra("dbw_login", getIntent().getBooleanExtra("dbw", true));
		mode = WinnerApplication.getInstance().getParamConfig().getInt(isSubmitMode ? "margin_guarantee_submit" : "margin_guarantee_back");
		accountInfo = WinnerApplication.getInstance().getTradeManager().getCurrentSession().getAccountInfo();
		accountView = (TextView) findViewById(R.id.com_stock_account);
		accountView.setOnClickListener(new AccountDropdownListener(this));
		seatLayout = findViewById(R.id.input_com_seat_no_row);
		seatNoView = (TextView) findViewById(R.id.com_seat_no);
		fundAccountView = (TextView) findViewById(R.id.com_fund_account);
		stockCodeView = (AutoCompleteTextView) findViewById(R.id.code_et);
		AmountTextWatcher codeWatcher = new AmountTextWatcher(0, 6);
		codeWatcher.addListener(new StockCodeInputListener(this));
		stockCodeView.addTextChangedListener(codeWatcher);
		stockNameView = (TextView) findViewById(R.id.name_tv);
		priceView = (TextView) findViewById(R.id.price_tv);
		enableAmountView = (TextView) findViewById(R.id.enableamouunt_tv);
		stockAmountView = (EditText) findViewById(R.id.buy_sell_amount);
		((TextView) findViewById(R.id.buy_sell_amount_label)).setText(isSubmitMode ? "转入数量" : "转出数量");
		findViewById(R.id.ok_button).setOnClickListener(new TransferSubmitListener(this));
		holdingsListView = (TradeQueryListView) findViewById(R.id.chicang_view);
		holdingsListView.initView();
		holdingsListView.setClickListener(new DropdownSelectCallback(this));
		requestList();
	}

	@Override
	public CharSequence getCustomTitle() {
		return getIntent().getBooleanExtra("dbw_login", getIntent().getBooleanExtra("dbw", true)) ? "担保品转入" : "担保品转出";
	}

	/** Asks the holdings the shares may move from: the ordinary side's going in, the credit account's going out. */
	private int requestList() {
		if (!isSubmitMode) {
			return TradeRequests.queryReturn(responseHandler, "");
		}
		return mode == 3 ? -1 : TradeRequests.querySubmit(responseHandler, "", "", accountInfo, false);
	}

	void dismissLoading() {
		dismissProgressDialog();
	}

	/** A refreshed list came (of the holdings or of the other system's stocks). */
	void handleEvent(INetworkEvent event) {
		handleQueryStock(this, new QueryStockPacket(event.getMessageBody()));
	}

	/** The form is cleared but for its accounts. */
	void clearState() {
		clearStockState();
		suppressInput = stockCodeView.getText().length() > 0;
		stockCodeView.setText("");
		enableAmountView.setText("");
		seatNoView.setText("");
		stockCodeInvalid = false;
		serialNo = null;
	}

	/** The stock before another is looked up. */
	void clearStockState() {
		stockInfo = null;
		stockNameView.setText("");
		priceView.setText("");
		stockAmountView.setText("");
		if (isSubmitMode) {
			enableAmountView.setText("");
		}
	}

	/** A row of the list: its stock into the form. */
	void selectStock(String stockCode, String stockAccount, String enableAmount, String seat) {
		stockCodeView.setText(stockCode);
		enableAmountView.setText(enableAmount);
		if (seat != null) {
			seatNoView.setText(seat);
		}
	}

	/** The stock accounts are in: the stock named is checked as collateral (714). */
	void queryCollateralInfo(String stockCode) {
		MarginSecuAssureInfoQuery query = new MarginSecuAssureInfoQuery();
		query.setStockCode(stockCode);
		query.setExchangeType(exchangeType);
		TradeRequests.sendRequest(query, responseHandler);
	}

	void showError(String message) {
		showMessage(this, message);
	}

	/** "确定": the shares going in are frozen first (711); those going out go at once (712). */
	void submit() {
		String amount = stockAmountView.getText().toString().trim();
		if (stockInfo == null) {
			showMessage(this, "请输入证券代码");
		} else if (amount.length() == 0 || Double.parseDouble(amount) <= 0) {
			showMessage(this, "请输入划转数量");
		} else if (isSubmitMode) {
			SecuCreditFreezePacket packet = new SecuCreditFreezePacket();
			packet.setExchangeType(exchangeType);
			packet.setStockAccount(AccountUtils.getStockAccount(accountView.getText().toString()));
			packet.setStockCode(stockInfo.getStockCode());
			packet.setEntrustAmount(amount);
			showProgressDialog();
			TradeRequests.sendRequest(packet, responseHandler);
		} else {
			send(null, "2");
		}
	}

	/** The frozen shares go into the credit account with the freeze's serial (712). */
	void submitAfterFreeze() {
		hasFrozenCollateral = true;
		send(serialNo, "1");
	}

	private void send(String serial, String direction) {
		MarginSecuCreditSubmitPacket packet = new MarginSecuCreditSubmitPacket();
		packet.setExchangeType(exchangeType);
		packet.setStockAccount(AccountUtils.getStockAccount(accountView.getText().toString()));
		packet.setStockCode(stockInfo.getStockCode());
		packet.setEntrustAmount(stockAmountView.getText().toString().trim());
		packet.setEntrustBs(direction);
		packet.setSerialNo(serial == null ? "" : serial);
		showProgressDialog();
		TradeRequests.sendRequest(packet, responseHandler);
	}

	/** Frees the shares that the freeze held (718). */
	void unfreezeCollateral() {
		SecuCreditUnfreezePacket packet = new SecuCreditUnfreezePacket();
		packet.setSerialNo(serialNo);
		hasFrozenCollateral = false;
		TradeRequests.sendRequest(packet, responseHandler);
	}

	/** The shares moved: the list is asked again. */
	void onSubmitSuccess() {
		hasFrozenCollateral = false;
		pendingEventId = requestList();
	}

	static void showAccountPicker(DanBWDActivity activity, String[] accounts) {
		new AlertDialog.Builder(activity).setTitle("股东账号").setItems(accounts, new AccountPickListener(activity, accounts)).show();
	}

	static void showMessage(DanBWDActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle("提示").setMessage(message)
				.setPositiveButton("确定", new DismissOnClickListener(activity)).show();
	}

	/** The stock looked up (217): its name and exchange, then the stock accounts that may take it. */
	static void handleStockExQuery(DanBWDActivity activity, MacsStockExQuery packet) {
		if (packet.getRowCount() == 0) {
			activity.showError("无此证券代码");
			return;
		}
		packet.setIndex(0);
		activity.stockInfo = packet;
		activity.stockCodeInvalid = false;
		activity.stockNameView.setText(packet.getStockName());
		activity.exchangeType = packet.getExchangeType();
		fillStock(activity, activity.tradeQuery);
		if (activity.mode == 3) {
			TradeRequests.sendRequest(new MarginCorssSysSeatInfoPacket(), activity.responseHandler);
			return;
		}
		TradeRequests.sendRequest(new StockholderQuery(), activity.responseHandler);
		if ((activity.mode == 0 || activity.mode == 4) && !activity.isSubmitMode) {
			activity.queryCollateralInfo(packet.getStockCode());
		}
	}

	/** The holdings (403): the list, and the amount of the stock in the form. */
	static void handleQueryStock(DanBWDActivity activity, QueryStockPacket packet) {
		activity.runOnUiThread(new QueryUpdateTask(activity, packet));
		fillStock(activity, packet);
	}

	/** The other system's stocks (28036), as the holdings. */
	static void handleCrossSysStocks(DanBWDActivity activity, MarginCorssSysStocksQuery packet) {
		activity.runOnUiThread(new QueryUpdateTask(activity, packet));
		fillStock(activity, packet);
	}

	/** The last price and the enable amount of the form's stock in the list's rows. */
	private static void fillStock(DanBWDActivity activity, TradeQuery query) {
		for (int i = 0; query != null && activity.stockInfo != null && i < query.getRowCount(); i++) {
			query.setIndex(i);
			if (activity.stockInfo.getStockCode().equals(query.getInfoByParam("stock_code"))) {
				activity.priceView.setText(query.getInfoByParam("last_price"));
				activity.enableAmountView.setText(query.getInfoByParam("enable_amount"));
			}
		}
	}
}
