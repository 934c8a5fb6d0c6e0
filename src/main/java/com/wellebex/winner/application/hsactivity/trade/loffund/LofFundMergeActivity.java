/*
 * Merge screen for LOF funds, built on LofFundBaseActivity. initActivity fills in the inherited
 * settings and views, then runs the base setup. submit checks the form in order and shows a
 * confirmation dialog. The dialog's buttons get MergeConfirmListener and MergeCancelListener,
 * which carry the code, exchange type and price read at that moment. sendEntrust takes those three
 * values, reads the stock account and merge count from the activity, and sends the packet to the
 * inherited handler.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.lof.SZLOFEntrustCommitPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.network.TradeRequests;

/**
 * Merge screen for LOF funds, the counterpart of the split: it entrusts with property "LFM", the mergeable amount
 * (7800) shown, and sends the merge count as the amount and the typed price as the price.
 */
public class LofFundMergeActivity extends LofFundBaseActivity {
	/**
	 * Merge quantity; submit checks it with isValidAmount, and sendEntrust sends its text
	 * unchanged as the entrust amount.
	 */
	private EditText mergeCount;

	@Override
	public void initActivity(Bundle savedInstanceState) {
		setContentView(R.layout.loffund_merge_activity);
		// Inherited field that sendEntrust copies onto the packet; it is set here, before the base
		// setup runs.
		entrustProp = "LFM";
		failMessage = "合并操作失败!";
		confirmRequired = true;
		initBaseViews();
		enableMoneyView = (TextView) findViewById(R.id.loffund_enableMoney_TV);
		// Must be found before setupInputFilter, because the override registers this view.
		mergeCount = (EditText) findViewById(R.id.loffund_entrustCount_ET);
		setupInputFilter();
		initBaseData();
	}

	@Override
	public void setupInputFilter() {
		super.setupInputFilter();
		// The base filters are set up first, then the merge count field is added.
		EditTextHelper.register(mergeCount);
	}

	@Override
	public void submit() {
		String code = codeInput.getText().toString();
		// Trimmed, so a code of only spaces is rejected; only the first failing check shows a
		// message and nothing is sent.
		if (code.trim().length() <= 0) {
			showMessage("代码不能为空!");
		} else if (stockAccount == null || stockAccount.trim().length() <= 0) {
			showMessage("股东账号不能为空!");
		} else if (StringUtils.isEmpty(priceInput.getText().toString())) {
			showMessage("委托价格不能为空!");
		} else if (!StringUtils.isValidAmount(mergeCount.getText().toString())) {
			showMessage("合并数量格式不正确,请重新输入!");
		} else {
			// Replaces stockAccount with the session's account table, row 1, at the spinner's
			// position; the check above only needs it to be set already.
			stockAccount = getWinnerApplication().getTradeManager().getCurrentSession().getStockAccounts()[1][accountSpinner.getSelectedItemPosition()].toString();
			String price = priceInput.getText().toString();
			String message = getResources().getString(R.string.loffund_stockaccount) + "  :  " + stockAccount + "\n"
					+ getResources().getString(R.string.lof_fund_code) + "  :  " + code + "\n"
					+ getResources().getString(R.string.lof_fund_name) + "  :  " + fundNameView.getText() + "\n"
					+ getResources().getString(R.string.lof_entrust_price) + "  :  " + price + "\n"
					+ "合并数量  :  " + mergeCount.getText() + "\n确定要发出委托吗?";
			// Disabled while the dialog is open so a second confirmation can't be stacked.
			submitButton.setEnabled(false);
			new AlertDialog.Builder(this).setTitle(R.string.ot_lof_merge_title).setMessage(message)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setPositiveButton(android.R.string.ok, new MergeConfirmListener(this, code, exchangeType, price))
					.setNegativeButton(android.R.string.cancel, new MergeCancelListener(this)).show();
		}
	}

	@Override
	public void resetForm() {
		// After a reset, stockAccount is null, so submit stops at the stock account check until it
		// is set again.
		codeInput.setText("");
		fundNameView.setText("");
		priceInput.setText("");
		fundCode = null;
		exchangeType = null;
		fundType = null;
		stockAccount = null;
		mergeCount.setText("");
		((TextView) findViewById(R.id.loffund_enableMerge_TV)).setText("");
	}

	protected void sendEntrust(String fundCode, String exchangeType, String price) {
		SZLOFEntrustCommitPacket packet = new SZLOFEntrustCommitPacket();
		packet.setStockCode(fundCode);
		packet.setExchangeType(exchangeType);
		packet.setStockAccount(stockAccount);
		packet.setEntrustProp(entrustProp);
		packet.setEntrustAmount(mergeCount.getText().toString());
		packet.setEntrustPrice(price);
		// The reply goes to the inherited handler, not to a handler created here.
		TradeRequests.sendRequest(packet, handler);
	}
}
