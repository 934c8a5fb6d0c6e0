/*
 * Drives a pledge-financing entry form for one stock. Choosing a stock resets the form and
 * requests term rates with srp kind 1 and funder 1, and onTermRateEvent appends rate rows to the
 * term spinner as "days name" entries. Each onPageReady sends a code-confirm packet for the chosen
 * term: the first with today's date back and no amount, later ones with the typed amount.
 * onCodeConfirmEvent uses needBaseInfo to route the first reply row to the limit fields and later
 * rows to the pledge count. onDataChanged validates and asks for confirmation, and
 * handleEntrustResult reports the entrust and clears the form on success.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseQixianlilvQuery;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.RzdxInititalCodeConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.network.TradeRequests;

public class RZDXStockZhiyaActivity extends RZDXTradeBaseActivity {

	/**
	 * True until onPageReady has sent its first code-confirm for the current stock; while true the
	 * packet carries the current date and no amount.
	 */
	boolean firstSubmit = true;

	/**
	 * True until onCodeConfirmEvent has used one reply row to fill the limit fields; afterwards
	 * rows only update the pledge count.
	 */
	boolean needBaseInfo = true;

	@Override
	protected void initViews() {
		super.initViews();
		accountSpinner = (Spinner) findViewById(R.id.zijin_use_sp);
		// One funding-use entry is added here, position 0 is selected, and getExtraTitle reads the
		// selected entry from this same list.
		typeList.add("新股申购");
		fillSpinner(typeList, accountSpinner);
		accountSpinner.setSelection(0);

		termSpinner = (Spinner) findViewById(R.id.datelimit_sp);
		fillSpinner(termList, termSpinner);

		amountEdit = (EditText) findViewById(R.id.number_et);
		softKeyBoard.addEditText(amountEdit);

		minusIcon = (ImageView) findViewById(R.id.price_sub);
		plusIcon = (ImageView) findViewById(R.id.price_add);
		minusIcon.setOnClickListener(this.amountStepListener);
		plusIcon.setOnClickListener(this.amountStepListener);

		pledgeCountView = (TextView) findViewById(R.id.zhiya_number);
		dateBackView = (TextView) findViewById(R.id.gouhui);
		availableCountView = (TextView) findViewById(R.id.max_zhiya_number);
		availableAmountView = (TextView) findViewById(R.id.able_jiekuan);
		amountEdit.addTextChangedListener(new ZhiyaAmountWatcher(this));
		softKeyBoard.addEditText(amountEdit);
		termSpinner.setOnItemSelectedListener(new ZhiyaItemSelectedListener(
				this));
	}

	@Override
	protected void onStockSelected() {
		// Both flags return to true so the new stock's first onPageReady fetches its limits again
		// rather than a pledge count.
		firstSubmit = true;
		needBaseInfo = true;
		amountEdit.setText("");
		amountEdit.requestFocus();
		pledgeCountView.setText("");
		availableCountView.setText("");
		availableAmountView.setText("");

		// The old stock's terms are cleared first. onTermRateEvent only appends, so without this the
		// lists of two stocks would mix.
		termList.clear();
		fillSpinner(termList, termSpinner);

		RepurchaseQixianlilvQuery packet = new RepurchaseQixianlilvQuery();
		packet.setExchangeType(lastExchangeType);
		packet.setSrpKind("1");
		packet.setFunderNo("1");
		TradeRequests.sendRequest(packet, resultCallback);
	}

	@Override
	protected String getExtraTitle() {
		// Builds the confirmation text line by line from the form; entrustOrder must be non-null
		// here because its code is read.
		String msg = "";
		msg += "资金用途:" + typeList.get(accountSpinner.getSelectedItemPosition());
		msg += "\n股票代码:" + entrustOrder.getCode().toString();
		msg += "\n股票名称:" + nameView.getText().toString();
		msg += "\n借款金额:" + amountEdit.getText().toString();
		msg += "\n质押数量:" + pledgeCountView.getText().toString();
		return msg;
	}

	@Override
	protected void onDataChanged() {
		if (validateInput()) {
			new AlertDialog.Builder(this).setTitle("交易确认")
					.setMessage(getExtraTitle())
					.setPositiveButton("确定", new EntrustConfirmListener(this))
					.setNegativeButton("取消", new ZhiyaEmptyDialogListener(this))
					.show();
		}
	}

	@Override
	protected void onPageReady() {
		RzdxInititalCodeConfirmPacket packet = new RzdxInititalCodeConfirmPacket();
		packet.setExchangeType(lastExchangeType);
		packet.setStockCode(entrustOrder.getCode());
		packet.setFunderNo("1");
		packet.setInfoByParam("action_in", "1");
		packet.setJoinContractId("");
		// Entries are built as "days name" in onTermRateEvent, so the first token is the days. For
		// example, "7 xxx" gives "7".
		packet.setInfoByParam("srp_kind_days", termList.get(
				termSpinner.getSelectedItemPosition()).split(" ")[0]);
		if (!firstSubmit) {
			packet.setEntrustBalance(amountEdit.getText().toString());
		}
		// The first request is sent even with an empty amount; later ones go out only when an
		// amount has been typed.
		if (firstSubmit) {
			firstSubmit = false;
			packet.setDateBack(StringUtils.getCurrentDate());
			TradeRequests.sendQuery(packet, resultCallback, false);
		} else if (amountEdit.getText().length() > 0
				&& !firstSubmit) {
			TradeRequests.sendQuery(packet, resultCallback, false);
		}
	}

	@Override
	protected boolean validateInput() {
		boolean result = super.validateInput();
		if (result) {
			if (amountEdit != null
					&& amountEdit.getText().toString().length() > 0) {
				if (StringUtils.isNumeric(amountEdit.getText().toString())) {
					// The text returned by formatDecimal(0, ...) must end in "00", and a
					// non-numeric amount gets the same toast.
					if (!StringUtils.formatDecimal(0, amountEdit.getText().toString()).endsWith("00")) {
						StringUtils.showToast("最小变动单位为100元");
						return false;
					}
				} else {
					StringUtils.showToast("最小变动单位为100元");
					return false;
				}
				// The pledge count comes from onCodeConfirmEvent, not from the user; it must be
				// present and not "0".
				if (pledgeCountView.getText().toString().length() == 0) {
					StringUtils.showToast("质押数量不能为空");
					return false;
				}
				if (pledgeCountView.getText().toString().equals("0")) {
					StringUtils.showToast("质押数量不正确");
					return false;
				}
				return true;
			} else {
				StringUtils.showToast("输入金额不能为空");
				return false;
			}
		}
		return result;
	}

	@Override
	protected void onRefresh() {
		// listFunctionId is set to 403 before the holdings query, whose reply goes to
		// resultCallback.
		listFunctionId = 403;
		TradeRequests.queryHoldings(this.resultCallback, "", false);
	}

	@Override
	protected void clearInputs() {
		super.clearInputs();
		codeEdit.requestFocus();
		// With entrustOrder null and both flags true, the next stock starts again from a first
		// submit that fetches limits.
		entrustOrder = null;
		firstSubmit = true;
		needBaseInfo = true;

		termList.clear();
		fillSpinner(termList, termSpinner);

		amountEdit.setText("");
		pledgeCountView.setText("");
		availableAmountView.setText("");
		availableCountView.setText("");
		dateBackView.setText("");
	}

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_zhiya_activity);
		super.onCreateContent(savedInstanceState);
	}
	
	@Override
	protected void onCodeConfirmEvent(INetworkEvent event) {
		RzdxInititalCodeConfirmPacket cp = new RzdxInititalCodeConfirmPacket(event
				.getMessageBody());
		cp.beforeFirst();
		while (cp.nextRow()) {
			// the first reply carries the limits, later ones the pledge amount
			if (needBaseInfo) {
				if (availableCountView != null) {
					availableCountView.setText(StringUtils.formatDecimal(0, cp.getEnableAmount()));
				}
				if (availableAmountView != null) {
					availableAmountView.setText(cp.getEntrustBalance());
				}
				if (dateBackView != null) {
					dateBackView.setText(cp.getDateBack());
				}
				// The flag is cleared after the first row, so a second row in the same reply
				// already goes to the pledge count.
				needBaseInfo = false;
			} else {
				if (pledgeCountView != null) {
					pledgeCountView.setText(StringUtils.formatDecimal(0, cp
							.getInfoByParam("entrust_amount")));
				}
			}
		}
	}

	@Override
	protected void onTermRateEvent(INetworkEvent event) {
		RepurchaseQixianlilvQuery termQuery = new RepurchaseQixianlilvQuery(event
				.getMessageBody());
		final String[] termDays = new String[termQuery.getRowCount()];
		termQuery.beforeFirst();
		for (int i = 0; termQuery.nextRow(); i++) {
			termDays[i] = termQuery.getSrpKindDays();
			// Entries are appended, never replaced, so onStockSelected and clearInputs must clear
			// termList first.
			termList.add(termDays[i] + " " + termQuery.getSrpKindName());
		}
		fillSpinner(termList, termSpinner);
	}

	@Override
	protected void handleEntrustResult(INetworkEvent event) {
		TradePacket tp = new TradePacket(event.getMessageBody());
		// An empty or "0" error number is success: the dialog shows entrust_no and the form is
		// cleared; on failure the inputs stay for another try.
		if (!StringUtils.isEmpty(tp.getErrorNum())
				&& !"0".equals(tp.getErrorNum())) {
			StringUtils.showMessageDialog(this, "委托失败。" + tp.getErrorInfo(), null);
		} else {
			StringUtils.showMessageDialog(this, "委托成功，委托编号："
					+ tp.getInfoByParam("entrust_no") + "。", null);
			clearInputs();
		}
	}
	
	String remark = "";
}
