/*
 * Builds the screen for redeeming LOF fund units, on top of the form state and helpers in
 * LofFundBaseActivity. initActivity loads the layout, binds the redeem-count field, registers
 * input filters and loads base data. submit checks code, account, price and count, then shows a
 * confirmation dialog listing all of them, with listeners given the code, exchange type and price.
 * sendEntrust sends the typed count as the amount and the typed price as the price in an
 * SZLOFEntrustCommitPacket through TradeRequests.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.lof.SZLOFEntrustCommitPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.advert.StringUtils;

public class LofFundRedeemActivity extends LofFundBaseActivity {
	/**
	 * Number of units to redeem; sendEntrust sends this text as the entrust amount.
	 */
	private EditText redeemCount;
	/**
	 * Only the redeemable-count view and the count input are bound here; enableMoneyView is not
	 * looked up on this screen.
	 */
	private void initViews() {
		maxCountView = (TextView) findViewById(R.id.loffund_enableRedeem_TV);
		redeemCount = (EditText) findViewById(R.id.loffund_redeemCount_ET);
	}
	/**
	 * Checks stop at the first failure, which shows its own message and returns false. Here both
	 * fields must be well formed: the price must pass StringUtils.isValidPrice and the count
	 * StringUtils.isValidAmount, after a non-blank code and account.
	 */
	private boolean checkInput(String code, String price, String count,
			String account) {
		boolean result = false;
		if (code == null || code.trim().length() <= 0) {
			showMessage("代码不能为空!");
		} else if (account == null || account.trim().length() <= 0) {
			showMessage("股东账号不能为空!");
		} else if (!StringUtils.isValidPrice(price)) {
			showMessage("委托价格格式不正确,请重新输入!");
		} else if (!StringUtils.isValidAmount(count)) {
			showMessage("赎回数量格式不正确,请重新输入!");
		} else {
			result = true;
		}
		return result;
	}
	/**
	 * Row 0 of the session's account table is only tested for emptiness, and row 1 is indexed by
	 * the spinner position, so the two must stay aligned with the spinner entries.
	 */
	private AlertDialog showConfirmDialog(String marketId,
			final String price, final String code) {
		CharSequence[][] accounts = getWinnerApplication().getTradeManager().getCurrentSession().getStockAccounts();
		// The account query answers later through handler, so the dialog is still built now with
		// whatever stockAccount already holds.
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
				R.string.lof_redeem_count)
				+ "  :  " + redeemCount.getText().toString();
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
		message.addView(messageTVPrice);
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
		RedeemConfirmListener confirmListener = new RedeemConfirmListener(
				this, code, marketId, price);
		RedeemCancelListener cancelListener = new RedeemCancelListener(this);
		AlertDialog dialog = new AlertDialog.Builder(this).setPositiveButton(
				android.R.string.ok, confirmListener).setNegativeButton(
				android.R.string.cancel, cancelListener).setIcon(
				android.R.drawable.ic_dialog_alert).setView(view).create();
		dialog.setTitle(getResources()
				.getString(R.string.ot_lof_redemption_title));
		dialog.show();
		return dialog;
	}
	@Override
	public void setupInputFilter() {
		super.setupInputFilter();
		EditTextHelper.register(redeemCount);
	}
	@Override
	public void resetForm() {
		// The cached fund, exchange and account values are cleared with the inputs, so a later
		// submit cannot reuse the previous fund's exchange type.
		this.codeInput.setText("");
		this.fundNameView.setText("");
		this.priceInput.setText("");
		this.fundCode = null;
		this.exchangeType = null;
		this.fundType = null;
		this.maxCountView.setText("");
		this.stockAccount = null;
		this.redeemCount.setText("");
		// The amount query runs after the fields are cleared, so its display is refilled for the
		// reset form.
		queryEnableAmount();
	}
	@Override
	public void submit() {
		String code = codeInput.getText().toString();
		String price = priceInput.getText().toString();
		String account = stockAccount;
		String count = redeemCount.getText().toString();
		boolean inputCorrect = checkInput(code, price, count, account);
		if (inputCorrect) {
			showConfirmDialog(exchangeType, price, code).show();
		}
	}
	@Override
	public void initActivity(Bundle savedInstanceState) {
		// The layout is set first and entrustProp, failMessage and confirmRequired are assigned
		// before the base initialisers run; setupInputFilter follows initViews so redeemCount is
		// bound when registered. No amount query runs at start here, while resetForm does run one.
		setContentView(R.layout.loffund_redeem_activity);
		entrustProp = "LFR";
		failMessage = "赎回操作失败!";
		confirmRequired = true;
		initBaseViews();
		initViews();
		setupInputFilter();
		initBaseData();
	}
	/**
	 * Amount and price are read again from the inputs at send time, as typed; a count of 1000 with
	 * price 1.234 is sent as amount 1000 and price 1.234.
	 */
	protected void sendEntrust(String fundCode, String exchangeType,
			String price) {
		SZLOFEntrustCommitPacket packet = new SZLOFEntrustCommitPacket();
		packet.setStockCode(fundCode);
		packet.setExchangeType(exchangeType);
		packet.setStockAccount(stockAccount);
		packet.setEntrustProp(entrustProp);
		StringUtils.toInt(redeemCount.getText().toString(), 0);
		StringUtils.toDouble(priceInput.getText().toString());
		packet.setEntrustAmount(redeemCount.getText().toString());
		packet.setEntrustPrice(priceInput.getText().toString());
		TradeRequests.sendRequest(packet, handler);
	}
}
