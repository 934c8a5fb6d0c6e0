/*
 * Takes cash out of a cash product at once. When the code field reaches six characters,
 * onFundCodeChanged sends a FundQuoteQuery to QuickTakeHandler. QuickTakeResponseRunnable then
 * fills the name and fundCompany and sends a FundLimitQuery, whose reply fills the available
 * share. The OK button runs confirmTake, which validates the inputs and opens a yes/no dialog. Its
 * confirm button goes through QuickTakeConfirmListener to sendTakeRequest. currentFundCode,
 * fundCompany, organProp and the two text views are package-private because the response runnable
 * writes them.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuickTakePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.base.callback.FieldKey;
import com.wellebex.winner.application.hsactivity.base.watcher.AmountTextWatcher;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.network.TradeRequests;

public class QuickTakeCashActivity extends TradeAbstractActivity implements
		View.OnClickListener {

	private EditText fundCodeEdit;
	private EditText cashRealtimeTakeEdit;
	/**
	 * Registered on the code field's AmountTextWatcher, so it sees every change to the code.
	 */
	private FieldKey inputListener = new QuickTakeInputListener(this);;
	/**
	 * The code last sent for a quote. It is null at first, becomes "" after the code drops below
	 * six characters, and onFundCodeChanged compares it with the field to skip duplicate quotes.
	 */
	String currentFundCode;
	TextView cashNameView;
	TextView cashEnableView;
	/**
	 * Written from a 415 reply by QuickTakeResponseRunnable.
	 */
	String organProp;
	/**
	 * confirmTake refuses to proceed while this is null, so a take can only be sent after a quote
	 * has returned exactly one row.
	 */
	String fundCompany;
	private Button okButton;
	private DialogInterface.OnClickListener dialogListener = new QuickTakeConfirmListener(this);
	protected Handler handler = new QuickTakeHandler(this);
	
	
	private void initSoftKeyboard() {
		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		// Both edit fields are registered with the same keyboard instance, which is kept in the
		// inherited softKeyBoard field.
		softKeyBoard = new MySoftKeyBoard(this, 0);
		softKeyBoard.setScrollView(sv);
		softKeyBoard.addEditText(fundCodeEdit);
		softKeyBoard.addEditText(cashRealtimeTakeEdit);
	}

	private void initViews() {
		fundCodeEdit = (EditText) findViewById(R.id.cash_code);
		cashNameView = (TextView) findViewById(R.id.cash_name);
		cashEnableView = (TextView) findViewById(R.id.cash_enable_take);
		cashRealtimeTakeEdit = (EditText) findViewById(R.id.cash_realtime_take);
		okButton = (Button) findViewById(R.id.ok_btn);
		okButton.setOnClickListener(this);
		// Only the code field gets a watcher. The take-amount field is checked only when OK is
		// pressed.
		AmountTextWatcher tw = new AmountTextWatcher(0, 6);
		tw.addListener(inputListener);
		fundCodeEdit.addTextChangedListener(tw);
		initSoftKeyboard();
		"所有产品- ".split("-");
	}

	/**
	 * The checks run in order: empty code, then a code that is not six characters or has no
	 * company yet, then an empty amount, then an amount that does not parse. An empty amount shows
	 * a toast and opens no dialog. An amount of "12a" fails parsing, shows the message and
	 * returns.
	 */
	private void confirmTake() {
		String txtProductNo = fundCodeEdit.getText().toString();
		if (StringUtils.isEmpty(txtProductNo)) {
			StringUtils.showToast("产品代码不能为空");
			return;
		}
		if (!isFundCodeValid() || fundCompany == null) {
			StringUtils.showToast("输入基金代码无效");
			return;
		}
		String txtRealtimeTake = cashRealtimeTakeEdit.getText().toString();
		if (StringUtils.isEmpty(txtRealtimeTake)) {
			StringUtils.showToast("取现份额不能为空");
		} else {
			try {
				// The parsed value is discarded, so this only checks the format. The packet later
				// carries the original text.
				Double.parseDouble(txtRealtimeTake);
			} catch (Exception e) {
				showMessage("预留金额输入错误");
				return;
			}
			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			ad.setTitle("提示");
			ad.setMessage("是否取现?");
			ad.setPositiveButton("是", dialogListener);
			ad.setNegativeButton("否", getCancelListener());
			ad.show();
		}
	}
	
	/**
	 * Only the length is checked; any six characters pass.
	 */
	private boolean isFundCodeValid() {
		String txtProductNo = fundCodeEdit.getText().toString();
		if (txtProductNo == null )
			return false;
		if (txtProductNo.length() != 6)
			return false;
		return true;
	}
	

	/**
	 * fundCompany is set by a successful 7413 response for the current code and cleared when a new
	 * quote is sent. resetFields does not clear it.
	 */
	final void sendTakeRequest() {
		// Both values are read again when the user confirms, not taken from the earlier
		// validation.
		String fundCode = fundCodeEdit.getText().toString();
		String entrustAmount = cashRealtimeTakeEdit.getText().toString();
		showProgress();
		FundQuickTakePacket packet = new FundQuickTakePacket();
		packet.setFundCode(fundCode);
		packet.setFundCompany(fundCompany);
		packet.setEntrustAmount(entrustAmount);
		// The reply is parsed as a FundQuickTakePacket in the 7488 branch of
		// QuickTakeResponseRunnable.
		TradeRequests.sendRequest(packet, handler);
	}

	/**
	 * Sets currentFundCode to "" rather than null. At the next six-character code this makes
	 * onFundCodeChanged take the changed-code branch.
	 */
	private void resetFields(boolean clearCode) {
		currentFundCode = "";
		if (clearCode)
			fundCodeEdit.setText("");
		cashNameView.setText("");
		cashEnableView.setText("");
	}
	
	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);		
        setContentView(R.layout.cash_quick_take_activity);
        initViews();
	}

	/**
	 * Traced example: starting from null, a six-character code takes the first branch and sends a
	 * quote. Deleting one character sets the field to "". Typing the character back differs from
	 * "", so a new quote is sent. Another change that leaves the same six characters equals
	 * currentFundCode and returns early.
	 */
	protected void onFundCodeChanged(CharSequence s) {
		if (s.length() == 6) { // 代码为6位
			if (currentFundCode == null && isFundCodeValid()) { // 当前基金代码为空	
						
			} else if (currentFundCode != null
					&& !fundCodeEdit.getText().toString()
							.equals(currentFundCode)) {
			}
			else
			{
				return;
			}
			currentFundCode = fundCodeEdit.getText().toString();
			// fundCompany is cleared before the new quote goes out, so confirmTake blocks while
			// that quote is pending.
			fundCompany = null;
			showProgress();
			cashNameView.setText("");
			cashEnableView.setText("");
			FundQuoteQuery quote = new FundQuoteQuery();
			quote.setFundCode(currentFundCode);
			quote.setInfoByParam("ofund_type", "m");
			TradeRequests.sendRequest(quote, handler);
		} else {
			// The null is overwritten with "" by resetFields straight away.
			currentFundCode = null;
			resetFields(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_btn:
			confirmTake();
			break;
		}
	}
}
