/*
 * Builds the screen for placing a LOF fund purchase by sum, on top of the form state and helpers
 * in LofFundBaseActivity. initActivity loads the layout, binds the purchase-sum field, registers
 * input filters, loads base data and queries the usable amount. submit validates the input and
 * opens a confirmation dialog whose listeners get the code, exchange type and price. sendEntrust
 * fills an SZLOFEntrustCommitPacket from base fields such as stockAccount and entrustProp and
 * hands it to TradeRequests with the shared handler.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.lof.SZLOFEntrustCommitPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.advert.StringUtils;

public class LofFundPurchaseActivity extends LofFundBaseActivity {
	/**
	 * Purchase sum typed by the user; sendEntrust reads it again at send time, so edits made after
	 * confirming would still be sent.
	 */
	private EditText purchaseCount;
	/**
	 * Must run after setContentView, since findViewById returns null until the layout is set.
	 */
	private void initViews() {
		enableMoneyView = (TextView) findViewById(R.id.loffund_enableMoney_TV);
		maxCountView = (TextView) findViewById(R.id.loffund_entrustMaxCount_TV);
		purchaseCount = (EditText) findViewById(R.id.loffund_purchaseCount_ET);
		// When the configured counter_type_support value equals 2, the max-count and money rows
		// are hidden; their views are still bound above, so later setText calls on them keep
		// working.
		if (WinnerApplication.getInstance().getParamConfig().getInt("counter_type_support") == 2) {
			findViewById(R.id.lfp_entrustMaxCount_row).setVisibility(View.GONE);
			findViewById(R.id.lfp_entrustMoney_row).setVisibility(View.GONE);
		}
	}
	/**
	 * Checks run in order and stop at the first failure, which shows its own message and returns
	 * false. The price argument is not checked, so an empty price passes; only a non-blank code, a
	 * non-blank account and a count accepted by StringUtils.isValidAmount are required.
	 */
	private boolean checkInput(String code, String price, String count,
			String account) {
		boolean result = false;
		if (code == null || code.trim().length() <= 0) {
			showMessage("代码不能为空!");
		} else if (account == null || account.trim().length() <= 0) {
			showMessage("股东账号不能为空!");
		} else if (!StringUtils.isValidAmount(count)) {
			showMessage("申购金额格式不正确,请重新输入!");
		} else {
			result = true;
		}
		return result;
	}
	/**
	 * Row 0 of the session's account table is only tested for emptiness, while row 1 is indexed by
	 * the spinner position, so row 1 must line up with the spinner entries; with two accounts and
	 * the second selected, position 1 picks the second entry into stockAccount.
	 */
	private AlertDialog showConfirmDialog(String marketId,
			final String price, final String code) {
		CharSequence[][] accounts = getWinnerApplication().getTradeManager().getCurrentSession().getStockAccounts();
		// The account query answers later through handler, so this call goes on and builds the
		// dialog with whatever stockAccount already holds.
		if (accounts == null) {
			showProgressDialog();
			TradeRequests.queryAccountInfo(handler, 1);
		}
		if (accounts == null || accounts[0].length == 0) {
			showMessage("股东账号获取错误！");
		} else {
			stockAccount = accounts[1][accountSpinner
					.getSelectedItemPosition()]
					.toString();
		}
		String messageStock = getResources().getString(
				R.string.loffund_stockaccount)
				+ "  :  " + stockAccount;
		String messageFundName = getResources().getString(
				R.string.lof_fund_name)
				+ "  :  " + fundNameView.getText().toString();
		String messageCode = getResources().getString(R.string.lof_fund_code)
				+ "  :  " + code;
		String messagePrice = getResources().getString(
				R.string.lof_entrust_price)
				+ "  :  " + price;
		String messageCount = getResources().getString(
				R.string.lof_purchase_count)
				+ "  :  " + purchaseCount.getText().toString();
		LinearLayout view = new LinearLayout(this);
		ScrollView sc = new ScrollView(this);
		LinearLayout message = new LinearLayout(this);
		TextView messageTV = null;
		messageTV = new TextView(getApplicationContext());
		messageTV.setText(messageStock);
		messageTV.setTextColor(Color.WHITE);
		messageTV.setTextSize(16);
		TextView messageTVCode = null;
		messageTVCode = new TextView(getApplicationContext());
		messageTVCode.setText(messageCode);
		messageTVCode.setTextColor(Color.WHITE);
		messageTVCode.setTextSize(16);
		TextView messageTVName = null;
		messageTVName = new TextView(getApplicationContext());
		messageTVName.setText(messageFundName);
		messageTVName.setTextColor(Color.WHITE);
		messageTVName.setTextSize(16);
		TextView messageTVPrice = null;
		messageTVPrice = new TextView(getApplicationContext());
		messageTVPrice.setText(messagePrice);
		messageTVPrice.setTextColor(Color.WHITE);
		messageTVPrice.setTextSize(16);
		TextView messageTVCount = null;
		messageTVCount = new TextView(getApplicationContext());
		messageTVCount.setText(messageCount);
		messageTVCount.setTextColor(Color.WHITE);
		messageTVCount.setTextSize(16);
		TextView messageQuestion = null;
		messageQuestion = new TextView(getApplicationContext());
		messageQuestion.setText("确定要发出委托吗?");
		messageQuestion.setTextColor(Color.WHITE);
		messageQuestion.setTextSize(16);
		message.setPadding(10, 10, 10, 10);
		message.addView(messageTV);
		message.addView(messageTVCode);
		message.addView(messageTVName);
		message.addView(messageTVCount);
		message.addView(messageQuestion);
		message.setOrientation(LinearLayout.VERTICAL);
		sc.addView(message);
		view.addView(sc);
		// Submit stays disabled while the dialog is open, so a second order cannot be started from
		// the form meanwhile.
		submitButton.setEnabled(false);
		// The listeners receive the code, the exchange type passed in as marketId and the price
		// text captured at submit time.
		PurchaseConfirmListener confirmListener = new PurchaseConfirmListener(
				this, code, marketId, price);
		PurchaseCancelListener cancelListener = new PurchaseCancelListener(this);
		AlertDialog dialog = new AlertDialog.Builder(this).setPositiveButton(
				android.R.string.ok, confirmListener).setNegativeButton(
				android.R.string.cancel, cancelListener).setIcon(
				android.R.drawable.ic_dialog_alert).setView(view).create();
		dialog.setTitle(getResources()
				.getString(R.string.ot_lof_purchase_title));
		dialog.show();
		return dialog;
	}
	@Override
	public void setupInputFilter() {
		super.setupInputFilter();
		EditTextHelper.register(purchaseCount);
	}
	@Override
	public void resetForm() {
		// The cached fund, exchange and account values are cleared along with the inputs, so a
		// later submit cannot reuse the previous fund's exchange type.
		this.codeInput.setText("");
		this.fundNameView.setText("");
		this.priceInput.setText("");
		this.fundCode = null;
		this.exchangeType = null;
		this.fundType = null;
		this.maxCountView.setText("");
		this.stockAccount = null;
		this.purchaseCount.setText("");
		// The usable amount is queried again so its display is refilled after the reset.
		queryEnableAmount();
	}
	@Override
	public void submit() {
		String code = codeInput.getText().toString();
		String price = priceInput.getText().toString();
		String account = stockAccount;
		String count = purchaseCount.getText().toString();
		boolean inputCorrect = checkInput(code, price, count, account);
		if (inputCorrect) {
			showConfirmDialog(exchangeType, price, code).show();
		}
	}
	@Override
	public void initActivity(Bundle savedInstanceState) {
		// The layout is set first and entrustProp, failMessage and confirmRequired are assigned
		// before the base initialisers run; setupInputFilter comes after initViews so
		// purchaseCount is bound before it is registered.
		setContentView(R.layout.loffund_purchase_activity);
		entrustProp = "LFC";
		failMessage = "申购操作失败!";
		confirmRequired = true;
		initBaseViews();
		initViews();
		setupInputFilter();
		initBaseData();
		queryEnableAmount();
	}
	/**
	 * The packet price comes from purchaseCount, not from the price parameter; a sum of 5000 is
	 * sent as amount 1 with price 5000.
	 */
	protected void sendEntrust(String fundCode, String exchangeType,
			String price) {
		SZLOFEntrustCommitPacket packet = new SZLOFEntrustCommitPacket();
		packet.setStockCode(fundCode);
		packet.setExchangeType(exchangeType);
		packet.setStockAccount(stockAccount);
		packet.setEntrustProp(entrustProp);
		// The amount is fixed; the purchase sum travels in the price field.
		packet.setEntrustAmount("1");
		packet.setEntrustPrice(purchaseCount.getText().toString());
		TradeRequests.sendRequest(packet, handler);
	}
}
