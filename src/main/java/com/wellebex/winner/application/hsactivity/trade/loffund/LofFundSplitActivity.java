/*
 * Builds the screen for splitting LOF fund units, on top of the form state and helpers in
 * LofFundBaseActivity. initActivity loads the layout, binds the split-count field, registers input
 * filters and loads base data. submit checks code, account, a non-empty price and the count, then
 * shows a confirmation dialog with listeners given the code, exchange type and price. sendEntrust
 * sends the typed count as the amount and the typed price as the price in an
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
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.advert.StringUtils;

public class LofFundSplitActivity extends LofFundBaseActivity {
	/**
	 * Number of units to split; sendEntrust sends this text as the entrust amount.
	 */
	private EditText splitCount;
	/**
	 * Must run after setContentView, since findViewById returns null until the layout is set.
	 */
	private void initViews() {
		enableMoneyView = (TextView) findViewById(R.id.loffund_enableMoney_TV);
		splitCount = (EditText) findViewById(R.id.loffund_entrustCount_ET);
		if (WinnerApplication.getInstance().getParamConfig().getInt("counter_type_support") == 2) {}
	}
	/**
	 * Checks stop at the first failure, which shows its own message and returns false. The price
	 * only has to be non-empty, with no format check, while the count must pass
	 * StringUtils.isValidAmount.
	 */
	private boolean checkInput(String code, String price, String count,
			String account) {
		boolean result = false;
		if (code == null || code.trim().length() <= 0) {
			showMessage("代码不能为空!");
		} else if (account == null || account.trim().length() <= 0) {
			showMessage("股东账号不能为空!");
		} else if (StringUtils.isEmpty(priceInput.getText().toString())) {
			showMessage("委托价格不能为空!");
		} else if (!StringUtils.isValidAmount(count)) {
			showMessage("分拆数量格式不正确,请重新输入!");
		} else {
			result = true;
		}
		return result;
	}
	/**
	 * Row 0 of the session's account table is only tested for emptiness, and row 1 is indexed by
	 * the spinner position, so both must stay aligned with the spinner entries; with the first
	 * account selected, position 0 picks row 1's first entry.
	 */
	private AlertDialog showConfirmDialog(String marketId,
			final String price, final String code) {
		CharSequence[][] accounts = getWinnerApplication().getTradeManager().getCurrentSession().getStockAccounts();
		// The account query answers later through handler, so the dialog is still built with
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
		// The count label is a literal string here, while the other dialog lines take their labels
		// from string resources.
		String messageCount = "分拆数量" + "  :  "
				+ splitCount.getText().toString();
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
		SplitConfirmListener confirmListener = new SplitConfirmListener(this,
				code, marketId, price);
		SplitCancelListener cancelListener = new SplitCancelListener(this);
		AlertDialog dialog = new AlertDialog.Builder(this).setPositiveButton(
				android.R.string.ok, confirmListener).setNegativeButton(
				android.R.string.cancel, cancelListener).setIcon(
				android.R.drawable.ic_dialog_alert).setView(view).create();
		dialog.setTitle(getResources().getString(R.string.ot_lof_spit_title));
		dialog.show();
		return dialog;
	}
	@Override
	public void setupInputFilter() {
		super.setupInputFilter();
		EditTextHelper.register(splitCount);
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
		this.stockAccount = null;
		this.splitCount.setText("");
		((TextView) findViewById(R.id.loffund_enableSplit_TV)).setText("");
	}
	@Override
	public void submit() {
		String code = codeInput.getText().toString();
		String price = priceInput.getText().toString();
		String account = stockAccount;
		String count = splitCount.getText().toString();
		boolean inputCorrect = checkInput(code, price, count, account);
		if (inputCorrect) {
			showConfirmDialog(exchangeType, price, code).show();
		}
	}
	@Override
	public void initActivity(Bundle savedInstanceState) {
		// The layout is set first and entrustProp and confirmRequired are assigned before the base
		// initialisers run; setupInputFilter follows initViews so splitCount is bound when
		// registered.
		setContentView(R.layout.loffund_split_activity);
		entrustProp = "LFP";
		confirmRequired = true;
		initBaseViews();
		initViews();
		setupInputFilter();
		initBaseData();
	}
	/**
	 * Amount and price are read again from the inputs at send time; a count of 100 with price 1.05
	 * is sent as amount 100 and price 1.05.
	 */
	protected void sendEntrust(String fundCode, String exchangeType,
			String price) {
		SZLOFEntrustCommitPacket packet = new SZLOFEntrustCommitPacket();
		packet.setStockCode(fundCode);
		packet.setExchangeType(exchangeType);
		packet.setStockAccount(stockAccount);
		packet.setEntrustProp(entrustProp);
		packet.setEntrustAmount(splitCount.getText().toString());
		packet.setEntrustPrice(priceInput.getText().toString());
		TradeRequests.sendRequest(packet, handler);
	}
}
