/*
 * Shows a confirmation dialog that lists stock purchase items and, on confirm, sends them as one
 * trade request. setItems, and setBatchMode when needed, must be called before show, because show
 * builds the content from items. The confirm button goes through ConfirmDialogClickListener to
 * submit, which builds either one batch packet or one single-order packet and sends it with
 * ConfirmDialogHandler as the reply target. That handler calls back into handleConfirmResponse or
 * handleEntrustResult, which report the outcome in a message dialog or a toast. stockAccount is
 * shared state that loadStockAccount writes just before each use in submit.
 */
package com.wellebex.winner.quote.ipo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.advert.AccountUtils;
import com.wellebex.winner.advert.ColorUtils;
import com.wellebex.winner.advert.StringUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class EntrustConfirmDialog extends Dialog {

	/**
	 * When true, submit puts every item into one batch packet; otherwise it sends only the first
	 * item.
	 */
	private boolean batchMode = false;
	/**
	 * This is the copy made by setItems, and it is null until setItems runs, so both show and
	 * submit depend on that call.
	 */
	private List<StockPurchaseItem> items;
	/**
	 * Holds the account found by the last loadStockAccount call, or null when that lookup found
	 * none.
	 */
	private String stockAccount;
	boolean pending = false;
	private LinearLayout contentLayout;
	private Button confirmButton, cancelButton;

	/**
	 * Both buttons share this listener, which tells them apart by view id.
	 */
	View.OnClickListener clickListener = new ConfirmDialogClickListener(this);
	
	/**
	 * Used to build the rows and message dialogs, and cast to AbstractActivity by the click
	 * listener and the handler to show and hide the progress dialog.
	 */
	Context context;

	/**
	 * Every request sent through sendRequest replies here, so all replies land in
	 * ConfirmDialogHandler.
	 */
	Handler handler = new ConfirmDialogHandler(this);
	
	/**
	 * Builds one message with a line per returned row: the stock code, then either the entrust
	 * number or the failure text. For example, a first row with entrust_no "88" and a second with
	 * "-1" and a non-blank error_result give two lines, and the second ends with that error.
	 */
	final void handleEntrustResult(INetworkEvent event) {
		TablePacket packet = new TablePacket(event.getMessageBody());
		String msg = "";
		for (int j = 0; j < packet.getRowCount(); j++) {
			// setIndex moves the packet's row cursor, so every getInfoByParam below reads row j.
			packet.setIndex(j);
			msg += packet.getInfoByParam("stock_code");
			// An entrust_no of "-1" marks a failed row; its reason comes from error_result when
			// that is not blank, and otherwise from entrust_result.
			if ("-1".equals(packet.getInfoByParam("entrust_no"))) {
				if (!StringUtils.isBlank(packet
						.getInfoByParam("error_result"))) {
					msg += "委托提交失败！"
							+ packet.getInfoByParam("error_result") + "\n";
				} else {
					msg += "委托提交失败！"
							+ packet.getInfoByParam("entrust_result") + "\n";
				}
			} else {
				msg += " 委托号：" + packet.getInfoByParam("entrust_no") + "\n";
			}
		}
		// This message dialog gets an EntrustCancelClickListener, while the single-order success
		// path uses EntrustCloseClickListener.
		StringUtils.showMessageDialog(context, msg,
				new EntrustCancelClickListener(this));
	}

	/**
	 * Accounts are loaded only when none are cached. EntrustDialogLoadCallback receives the result.
	 */
	final void loadAccountsIfNeeded() {
		if (AccountUtils.getAccounts(null).isEmpty())
			AccountUtils.requestAccounts(new EntrustDialogLoadCallback(this));
	}

	/**
	 * Inflates the layout, wires both buttons to clickListener, and adds one horizontal row and
	 * one divider under purchase_content for each item that has a purchase amount. Each row is
	 * tagged with its index in items, so skipped items leave gaps: amounts "100", "0" and "200"
	 * give rows tagged 0 and 2.
	 */
	public View buildContentView() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.ipo_confirm_purchase, null);
		confirmButton = (Button) view.findViewById(R.id.confirm_btn);
		confirmButton.setOnClickListener(clickListener);
		cancelButton = (Button) view.findViewById(R.id.cancle_btn);
		cancelButton.setOnClickListener(clickListener);
		contentLayout = (LinearLayout) view.findViewById(R.id.purchase_content);
		for (int i = 0; i < items.size(); i++) {
			StockPurchaseItem item = items.get(i);
			// Null, empty and "0" amounts are left out of the display only; submit in batch mode
			// still includes them.
			if (item.getPurchaseAmount() == null
					|| item.getPurchaseAmount().equals("")
					|| item.getPurchaseAmount().equals("0")) {
				continue;
			}
			LinearLayout rootLayout = new LinearLayout(context);
			rootLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			rootLayout.setOrientation(LinearLayout.HORIZONTAL);
			rootLayout.setTag(i);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout nameColumn = new LinearLayout(context);
			nameColumn.setGravity(Gravity.CENTER);
			nameColumn.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			columnParams.weight = 1;
			nameColumn.setLayoutParams(columnParams);
			TextView nameView = new TextView(context);
			nameView.setText(item.getStockName());
			nameView.setLayoutParams(params);
			nameView.setTextColor(ColorUtils.getColor(R.color._454545));
			nameColumn.addView(nameView);
			TextView codeView = new TextView(context);
			codeView.setText(item.getStockCode());
			codeView.setLayoutParams(params);
			nameColumn.addView(codeView);

			LinearLayout amountColumn = new LinearLayout(context);
			amountColumn.setGravity(Gravity.CENTER);
			amountColumn.setOrientation(LinearLayout.VERTICAL);
			columnParams.weight = 2;
			amountColumn.setLayoutParams(columnParams);
			TextView amountView = new TextView(context);
			amountView.setText(item.getPurchaseAmount());
			amountView.setTextColor(ColorUtils.getColor(R.color._454545));
			amountView.setLayoutParams(params);
			amountColumn.addView(amountView);
			TextView priceView = new TextView(context);
			priceView.setText(item.getPrice());
			priceView.setLayoutParams(params);
			priceView.setTextColor(ColorUtils.getColor(R.color._454545));
			amountColumn.addView(priceView);

			rootLayout.addView(nameColumn);
			rootLayout.addView(amountColumn);
			contentLayout.addView(rootLayout);
			View line = new View(context);
			// The divider height comes from the list_div_height dimension resource, and the int
			// cast truncates it to whole pixels.
			line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) context.getResources().getDimension(R.dimen.list_div_height)));
			line.setBackgroundResource(R.drawable.list_div);
			contentLayout.addView(line);
		}
		return view;
	}

	/**
	 * Uses the centerDialog style without a title bar; requestWindowFeature must run before any
	 * content is set, which happens later in show. It also starts an account load when none are
	 * cached, so the accounts can be ready before submit.
	 */
	public EntrustConfirmDialog(Context context) {
		super(context, R.style.centerDialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = context;
		loadAccountsIfNeeded();
	}

	/**
	 * Passes handler as the reply target, so every reply comes back through ConfirmDialogHandler.
	 */
	protected void sendRequest(TablePacket packet) {
		TradeRequests.sendRequest(packet, handler);
	}

	/**
	 * An empty or "0" error number counts as success and shows a message dialog, with the entrust
	 * number when one came back. Any other error number shows a toast with the packet's error
	 * info, or with a generic failure text when the error info is empty.
	 */
	protected void handleConfirmResponse(INetworkEvent event) {
		EntrustConfirmPacket confirmPacket = new EntrustConfirmPacket(
				event.getMessageBody());
		if (StringUtils.isEmpty(confirmPacket
				.getErrorNum())
				|| "0".equals(confirmPacket.getErrorNum())) {
			String succeed = "";
			if (!StringUtils.isEmpty(confirmPacket.getEntrustNo())) {
				succeed = "委托提交成功！ " + "委托号：" + confirmPacket.getEntrustNo();
			} else {
				succeed = "委托提交成功！";
			}
			StringUtils
					.showMessageDialog(context,
							succeed,
							new EntrustCloseClickListener(
									this));
		} else {
			String msg = "";
			if (!StringUtils.isEmpty(confirmPacket
					.getErrorInfo())) {
				msg = confirmPacket.getErrorInfo();
				StringUtils.showToast("委托失败. " + (msg == null ? "" : msg));
			} else {
				msg = "委托失败！";
				StringUtils.showToast("委托失败. " + (msg == null ? "" : msg));
			}
		}
	}

	/**
	 * This takes the first account for the exchange type. When there is none, it shows a toast and
	 * clears stockAccount.
	 */
	public void loadStockAccount(String exchange) {
		ArrayList<String> accountList = AccountUtils.getAccounts(exchange);
		if (accountList != null && accountList.size() != 0) {
			stockAccount = accountList.get(0);
		} else {
			StringUtils.showToast("股东账号不存在");
			stockAccount = null;
		}
	}

	/**
	 * Copies the list, so later changes to the caller's list do not reach the dialog; a null list
	 * makes addAll throw.
	 */
	public void setItems(List<StockPurchaseItem> list) {
		items = new ArrayList<StockPurchaseItem>();
		items.addAll(list);
		if (!batchMode) {
		}
	}

	/**
	 * Must be set before submit runs, because submit reads it when it chooses the packet shape.
	 */
	public void setBatchMode(boolean batchMode) {
		this.batchMode = batchMode;
	}

	/**
	 * Uses function 103 by default, or 112 when the current session's account type is 3. In batch
	 * mode each item becomes "type,account,code,1,price,amount,0" and the items are joined with
	 * ";", so items X and Y give "t1,a1,X,1,p1,n1,0;t2,a2,Y,1,p2,n2,0".
	 */
	public void submit() {
		int func = 103;
		if (WinnerApplication.getInstance().getTradeManager().getCurrentSession() != null) {
			if (WinnerApplication.getInstance().getTradeManager().getCurrentSession().getAccountInfo().getAccountType() == 1) {
			} else if (WinnerApplication.getInstance().getTradeManager().getCurrentSession().getAccountInfo()
					.getAccountType() == 3) {
				func = 112;
			}
		}
		TablePacket packet = null;
		if (batchMode) {
			packet = new TablePacket(func,
					1731);
			String batchInfo = "";
			for (int i = 0; i < items.size(); i++) {
				StockPurchaseItem item = items.get(i);
				// Each call overwrites stockAccount, so each segment carries the account for its
				// own item's exchange type; when no account is found, string concatenation writes
				// "null".
				loadStockAccount(item.getLimitType());
				batchInfo += item.getLimitType() + "," + stockAccount + ","
						+ item.getStockCode() + "," + "1" + ","
						+ item.getPrice() + "," + item.getPurchaseAmount()
						+ "," + "0;";
			}
			// Drops the separator left after the last item; with no items the string stays empty.
			batchInfo = batchInfo.endsWith(";") ? batchInfo.substring(0,
					batchInfo.length() - 1) : batchInfo;
			packet.setInfoByParam("batch_entrust_info", batchInfo);
		} else {
			// Outside batch mode only the first item is sent, as a confirm packet for account type
			// 1 or a margin packet for type 3.
			StockPurchaseItem item = items.get(0);
			if (WinnerApplication.getInstance().getTradeManager().getCurrentSession().getAccountInfo().getAccountType() == 1) {
				EntrustConfirmPacket confirmPacket = new EntrustConfirmPacket();
				confirmPacket.setExchangeType(item.getLimitType());
				// loadStockAccount must run before setStockAccount, so the packet gets the account
				// for this item's exchange type.
				loadStockAccount(item.getLimitType());
				confirmPacket.setStockCode(item.getStockCode());
				confirmPacket.setEntrustAmount(item.getPurchaseAmount());
				confirmPacket.setEntrustPrice(item.getPrice());
				confirmPacket.setEntrustBs("1");// 申购
				confirmPacket.setEntrustProp("0");
				confirmPacket.setStockAccount(stockAccount); // 股东帐号
				packet = confirmPacket;
			} else if (WinnerApplication.getInstance().getTradeManager().getCurrentSession().getAccountInfo()
					.getAccountType() == 3) {
				MarginEntrustConfirmPacket marginPacket = new MarginEntrustConfirmPacket();
				marginPacket.setExchangeType(item.getLimitType());
				loadStockAccount(item.getLimitType());
				marginPacket.setStockCode(item.getStockCode());
				marginPacket.setEntrustAmount(item.getPurchaseAmount());// 委托数量
				marginPacket.setEntrustPrice(item.getPrice());// 委托价格
				marginPacket.setEntrustBs("1");
				marginPacket.setStockAccount(stockAccount);
				marginPacket.setEntrustProp("0");
				packet = marginPacket;
			}
		}
		sendRequest(packet);
	}

	@Override
	public void show() {
		// Content is rebuilt on each show, so items set through setItems take effect the next time
		// the dialog is shown. The dialog is a square three quarters of the screen width recorded
		// by SplashActivity.
		setContentView(
				buildContentView(),
				new ViewGroup.LayoutParams(SplashActivity.screenWidth * 3 / 4,
						SplashActivity.screenWidth * 3 / 4));
		super.show();
	}

}
