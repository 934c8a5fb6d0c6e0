package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustStockPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.base.items.PriceInfoView;
import com.wellebex.winner.application.hsactivity.trade.base.items.QuoteUpdateListener;
import com.wellebex.winner.application.hsactivity.trade.base.view.TradeEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeQueryListView;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.autopush.ConnectionHelper;
import com.wellebex.winner.autopush.QuoteCallback;
import com.wellebex.winner.model.EntrustOrder;
import com.wellebex.winner.network.TradeRequests;

import java.util.Arrays;
import java.util.List;

/**
 * An order screen: its entrust view takes the stock (looked up by code), account, price and amount;
 * the stock's quote follows its real-time pushes; "确定" checks the input, asks to confirm the order
 * the screen builds (submitEntrust) and sends it, and the reply's entrust number is shown.
 */
public abstract class EntrustActivity extends TradeAbstractActivity implements QuoteCallback {
	protected Button submitButton;
	protected TradeEntrustView entrustView;
	protected AsyncHandler entrustHandler = new EntrustNetworkHandler(this);
	/** The function id of the order the screen sends. */
	protected int entrustFunctionId;
	/** The function id of the screen's query: the holdings (403) its list shows. */
	protected int queryFunctionId = 403;
	private TradeQueryListView holdingsList;
	protected EntrustOrder currentItem;
	/** The latest snapshot of the order's stock. */
	protected QuoteRealTimePacket stockQuote;
	protected PriceInfoView priceInfoView;
	/** A new stock's ration: the order takes the issue price. */
	protected boolean isNewStock;
	/** Whether the enable amount is what may be sold short (the margin's short sale) rather than bought. */
	protected boolean sellableQueryEnabled;
	protected String stockType;
	protected boolean useAlternatePrice;
	protected String eligRiskMatchFlag = "0";
	/** Whether the order takes a price (market orders do not). */
	protected boolean priceRequired = true;
	protected QuoteUpdateListener priceListener;
	private boolean refreshEnabled = true;
	/** "1" buy, "2" sell. */
	private String bsType = "1";
	private int pendingRequestId = -1;

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		submitButton = (Button) findViewById(R.id.trade_ok_btn);
		submitButton.setOnClickListener(new EntrustOkClickListener(this));
		entrustView = findView(getWindow().getDecorView(), TradeEntrustView.class);
		priceInfoView = findView(getWindow().getDecorView(), PriceInfoView.class);
		entrustView.setCallback(new EntrustListenerAdapter(this));
		holdingsList = findView(getWindow().getDecorView(), TradeQueryListView.class);
		if (holdingsList != null) {
			holdingsList.initView();
			holdingsList.setClickListener(new EntrustCallbackAdapter(this));
		}
		softKeyBoard = new MySoftKeyBoard(this, 0);
		entrustView.registerKeyBoard(softKeyBoard);
		requestHoldings();
		EntrustOrder stock = (EntrustOrder) getIntent().getSerializableExtra("stock_key");
		if (stock != null) {
			entrustView.setCode(stock.getCode());
			String price = getIntent().getStringExtra("stock_price_key");
			if (price != null) {
				entrustView.postFocusUpdate(price);
			}
		}
	}

	/** The first view of the type in the tree, or null. */
	private static <T> T findView(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = findView(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Override
	protected void onDestroy() {
		ConnectionHelper.unsubscribe(this);
		super.onDestroy();
	}

	/** Buy ("1") or sell ("2"); the order button says which. */
	protected void setBsType(String bsType) {
		this.bsType = bsType;
		submitButton.setText("1".equals(bsType) ? "买入" : "卖出");
	}

	/** The title and the caption of the order button. */
	protected void setTradeTitle(int index, String title) {
		setPageTitle(title);
		submitButton.setText(title);
	}

	/** Asks the screen's query (the holdings the order may take its stock from). */
	protected void requestHoldings() {
	}

	/** "确定": the screen builds and confirms its order. */
	void submitOrder() {
		hideKeyBoard();
		submitEntrust();
	}

	/** Builds the order and hands it to confirmEntrust. */
	public abstract void submitEntrust();

	protected boolean validateInput() {
		if (currentItem == null) {
			showMessage("请输入证券代码");
			return false;
		}
		return entrustView.validateInput();
	}

	/** A warning about the price, or "" (the price limits of the day). */
	protected String checkPriceLimit(String price) {
		return "";
	}

	/** Asks to confirm the order with its summary; "确定" sends it. */
	protected void confirmEntrust(TablePacket packet) {
		String message = getConfirmMessage();
		String warning = priceRequired && entrustView.getPrice() != null ? checkPriceLimit(entrustView.getPrice()) : "";
		if (warning.length() > 0) {
			message += "\n\n" + warning;
		}
		new AlertDialog.Builder(this).setTitle("委托确认").setMessage(message)
				.setPositiveButton(android.R.string.ok, new EntrustConfirmDialogListener(this, packet))
				.setNegativeButton(android.R.string.cancel, new EntrustCancelDialogListener(this)).show();
	}

	/** The summary the order is confirmed with. */
	protected String getConfirmMessage() {
		return entrustView.getConfirmMessage();
	}

	/** The confirmed order goes. */
	void submitPacket(TablePacket packet) {
		setRequestDone(false);
		sendEntrust(packet);
	}

	/** Sends the order. */
	protected void sendEntrust(TablePacket packet) {
		showProgressDialog();
		entrustFunctionId = packet.getFunctionId();
		pendingRequestId = TradeRequests.sendRequest(packet, entrustHandler);
	}

	/** Shows an order's entrust number and makes the form ready for the next. */
	public void onEntrustDone(String entrustNo) {
		resetEntrust();
		new AlertDialog.Builder(this).setTitle("提示").setMessage("委托提交成功！ 委托号：" + entrustNo)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	/** Makes the form ready for the next order: the request over, the form cleared, the holdings asked again. */
	public void resetEntrust() {
		cancelPending();
		setRequestDone(true);
		resetInput(true);
		currentItem = null;
		requestHoldings();
	}

	/** The order's reply: by default its entrust number is shown. */
	protected void onEntrustResult(INetworkEvent event) {
		onEntrustDone(getEntrustNo(event));
	}

	/** A reply of the form's stock: its error shown, or its enable amount in the form. */
	protected void handleTablePacket(TablePacket packet) {
		String errorNo = packet.getInfoByParam("error_no");
		if (errorNo != null && errorNo.length() > 0 && !"0".equals(errorNo)) {
			showError(packet.getErrorInfo());
		} else {
			entrustView.setEnableAmount(packet.getInfoByParam("enable_amount"));
		}
	}

	/** Whether the form holds a stock. */
	protected boolean isStockSelected() {
		return currentItem != null;
	}

	/** Clears the form (and its code when clear is set). */
	protected void resetInput(boolean clear) {
		entrustView.clearInput(clear);
	}

	/** How much a kind of order may take (300). */
	protected void handleEntrustStockPacket(EntrustStockPacket packet) {
		entrustView.setEnableAmount(packet.getEnableAmount());
	}

	/** The quote's details of the stock: its client, code and protecting price of market orders. */
	protected void onStockInfo(String clientId, String stockCode, String assistPrice) {
	}

	/** The entrust number of the order's reply. */
	protected String getEntrustNo(INetworkEvent event) {
		return new TablePacket(event.getMessageBody()).getInfoByParam("entrust_no");
	}

	/** Enables the order button again once the request is over. */
	void setRequestDone(boolean done) {
		if (done) {
			dismissProgressDialog();
		}
		runOnUiThread(new EntrustButtonEnableTask(this, done));
	}

	boolean hasPendingRequest() {
		return pendingRequestId != -1;
	}

	void cancelPending() {
		pendingRequestId = -1;
	}

	boolean isActive() {
		return !isFinishing();
	}

	public void showError(String message) {
		setRequestDone(true);
		new AlertDialog.Builder(this).setTitle("提示").setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	/** The reply of the screen's query: the holdings fill the screen's list, whose rows fill the form. */
	protected void handleQueryResult(INetworkEvent event) {
		if (holdingsList != null) {
			holdingsList.fillQuery(new TradeQuery(event.getMessageBody()));
		}
	}

	/** The order's reply shows its number, the enable amount its form; other replies go to handleNetworkEvent. */
	void handleOtherResult(INetworkEvent event) {
		if (event.getFunctionId() == EntrustPricePacket.FUNCTION_ID) {
			onEntrustPrice(new EntrustPricePacket(event.getMessageBody()));
		} else if (event.getFunctionId() == entrustFunctionId && hasPendingRequest()) {
			onEntrustResult(event);
		} else {
			handleNetworkEvent(event);
		}
	}

	/** A reply the screen handles itself; true when it has. */
	protected boolean handleNetworkEvent(INetworkEvent event) {
		return false;
	}

	/** A stock picked from a list (the holdings): its code goes into the form. */
	void applySelection(String code, String account, String stockType) {
		this.stockType = stockType;
		entrustView.setCode(code);
	}

	void setRefreshEnabled(boolean enabled) {
		refreshEnabled = enabled;
	}

	/** The form found its stock. */
	void setCodeInfo(EntrustOrder order) {
		refreshEnabled = true;
		onOrderChanged(order);
	}

	/** The order's stock changed: its quote is followed and the enable amount asked. */
	protected void onOrderChanged(EntrustOrder order) {
		currentItem = order;
		stockQuote = null;
		ConnectionHelper.subscribe(this);
		refreshEntrustView();
		refreshEntrustInfo();
	}

	/** Asks the screen's data again: its list and the order's enable amount. */
	public void refreshData() {
		requestHoldings();
		refreshEntrustInfo();
	}

	/** The form shows what belongs to the stock just chosen; nothing more by default. */
	protected void refreshEntrustView() {
	}

	/** Asks again how much the order may take at the form's price. */
	protected void refreshEntrustInfo() {
		if (priceRequired) {
			requestEnableAmount(entrustView.getPrice());
		}
	}

	/** A quote of the order's stock came. */
	protected void onQuoteReceived(QuoteRealTimePacket packet) {
	}

	void setStockName(String name) {
		if (currentItem != null && name.length() > 0) {
			currentItem.setStockName(name);
		}
	}

	/** A new price asks the enable amount again. */
	void setPrice(String price) {
		if (currentItem != null && priceRequired) {
			requestEnableAmount(price);
		}
	}

	void setAmount(String amount) {
	}

	/** Asks how much the order may take at the price (301). */
	protected void requestEnableAmount(String price) {
		String account = entrustView.getStockAccount();
		if (currentItem == null || account == null || price == null) {
			return;
		}
		EntrustPricePacket packet = new EntrustPricePacket();
		packet.setStockAccount(account);
		packet.setExchangeType(entrustView.getExchangeType());
		packet.setStockCode(currentItem.getCode());
		packet.setEntrustPrice(price);
		packet.setEntrustProp(entrustView.getEntrustProp());
		packet.setEntrustBs(bsType);
		TradeRequests.sendRequest(packet, entrustHandler);
	}

	/** The enable amount of the price. */
	protected void onEntrustPrice(EntrustPricePacket packet) {
		entrustView.setEnableAmount(packet.getEnableAmount());
	}

	@Override
	public List<CodeInfo> getCodes() {
		return currentItem == null ? null : Arrays.asList(currentItem.getCodeInfo());
	}

	/** A push of the order's stock: the quote is kept, and an empty price takes the last one. */
	@Override
	public void onRtdUpdate(final QuoteRtdAutoPacket packet) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (refreshEnabled && currentItem != null && packet.getAnsCodeInfo(currentItem.getCodeInfo())) {
					stockQuote = packet;
					if (entrustView.getPrice() == null && priceRequired) {
						entrustView.setPrice(String.valueOf(packet.getNewPrice()));
					}
				}
			}
		});
		runOnUiThread(new QuoteRtdUpdateTask(this, packet));
	}
}
