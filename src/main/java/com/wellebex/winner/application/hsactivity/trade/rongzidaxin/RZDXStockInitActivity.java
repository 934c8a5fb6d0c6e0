/*
 * Starts a new pledge loan: the user picks a stock and a funds use and enters a loan amount, and
 * the screen quotes the pledge quantity needed. onStockSelected resets two flags and sends a
 * term-rate query. onTermRateEvent shows the interest ratio, stores srpKindDays and calls
 * onPageReady. The first confirm request after a reset carries no amount, and the first reply row
 * fills the limit views. Later requests carry the entered amount, and their rows fill the pledge
 * count, which validateInput requires before the confirmation dialog opens.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseQixianlilvQuery;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.RzdxInititalCodeConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.network.TradeRequests;

public class RZDXStockInitActivity extends RZDXTradeBaseActivity {

	/**
	 * Stays true until the first confirm request after a stock choice or reset is sent. That
	 * request only fetches limits.
	 */
	boolean needFirstQuote = true;
	Spinner fundsUseSpinner;
	final List<String> fundsUseList = new ArrayList<String>();
	/**
	 * Stays true until onCodeConfirmEvent has used one row for the limit views. Later rows fill
	 * the pledge count instead.
	 */
	boolean isFirstPacket = true;
	String fundsUse = "";
	/**
	 * Set from the term-rate reply and sent as srp_kind_days. It stays "" until a term-rate reply
	 * arrives.
	 */
	String srpKindDays = "";
	String dateBack = "";

	@Override
	protected void initViews() {
		super.initViews();

		fundsUseSpinner = (Spinner) findViewById(R.id.zijin_use_sp);
		fundsUseList.add("新股申购");
		fundsUseList.add("用途不限");
		fillSpinner(fundsUseList, fundsUseSpinner);

		// Position 1 selects the "用途不限" entry by default.
		fundsUseSpinner.setSelection(1);
		amountEdit = (EditText) findViewById(R.id.price_et);
		minusIcon = (ImageView) findViewById(R.id.price_sub);
		plusIcon = (ImageView) findViewById(R.id.price_add);
		minusIcon.setOnClickListener(amountStepListener);
		plusIcon.setOnClickListener(amountStepListener);
		pledgeCountView = (TextView) findViewById(R.id.zhiya_number);
		amountEdit.addTextChangedListener(new InitTextWatcher(this));

		softKeyBoard.addEditText(amountEdit);

		availableCountView = (TextView) findViewById(R.id.max_zhiya_number);
		availableAmountView = (TextView) findViewById(R.id.able_jiekuan);
		marketValueView = (TextView) findViewById(R.id.rongzi_rate);
		costView = (TextView) findViewById(R.id.lvyue_rate);

	}

	@Override
	protected void onStockSelected() {
		// Resetting both flags makes the next confirm request and its first reply row count as the
		// limits query again.
		needFirstQuote = true;
		isFirstPacket = true;

		amountEdit.setText("");
		amountEdit.requestFocus();
		pledgeCountView.setText("");
		availableCountView.setText("");
		availableAmountView.setText("");

		// Queries the rate for the term. onTermRateEvent stores srpKindDays from the reply and then
		// calls onPageReady.
		RepurchaseQixianlilvQuery query = new RepurchaseQixianlilvQuery();
		query.setExchangeType(exchangeType);
		query.setSrpKind("1");
		query.setFunderNo("2");
		TradeRequests.sendRequest(query, resultCallback);


	}

	@Override
	protected String getExtraTitle() {
		// getExtraTitle reads the funds-use label at the spinner position, and fundsUseList always
		// holds its two fixed entries.
		String extra = "资金用途:" + fundsUseList.get(fundsUseSpinner.getSelectedItemPosition());
		extra += "\n股票代码:" + entrustOrder.getCode().toString();
		extra += "\n股票名称:" + nameView.getText().toString();
		extra += "\n借款金额:" + amountEdit.getText().toString();
		extra += "\n质押数量:" + pledgeCountView.getText().toString();

		return extra;
	}

	@Override
	protected void onDataChanged() {
		if (!validateInput()) {
			return;
		}
		new AlertDialog.Builder(
				RZDXStockInitActivity.this)
				.setTitle("交易确认")
				.setMessage(getExtraTitle())
				.setPositiveButton("确定", new RzdxStockInitClickListener(this))
				.setNegativeButton("取消", new InitCancelListener(this)).show();
	}

	@Override
	protected void onPageReady() {

		RzdxInititalCodeConfirmPacket packet = new RzdxInititalCodeConfirmPacket();
		packet.setExchangeType(exchangeType);
		// entrustOrder is used without a null check, so onPageReady needs a chosen stock.
		packet.setStockCode(entrustOrder.getCode());
		packet.setFunderNo("2");
		packet.setInfoByParam("action_in", "1");
		packet.setInfoByParam("srp_kind_days", srpKindDays);
		// The join contract id is empty because this creates a new contract rather than adding to
		// one.
		packet.setJoinContractId("");
		if (!needFirstQuote) {
			packet.setEntrustBalance(amountEdit.getText().toString());
		}

		// the first request only fetches the limits, later ones quote the entered amount
		if (needFirstQuote) {
			needFirstQuote = false;
			// On the first request the term days are also sent as the date back.
			packet.setDateBack(srpKindDays);
			TradeRequests.sendQuery(packet, resultCallback, false);
		} else if (amountEdit.getText().length() > 0 && !needFirstQuote) {
			TradeRequests.sendQuery(packet, resultCallback, false);
		}

	}

	@Override
	protected boolean validateInput() {

		if (!super.validateInput()) {
			return false;
		}

		if (amountEdit.getText().toString().length() <= 0) {
			StringUtils.showToast("输入金额不能为空");
			return false;
		} else {
			// The amount must be numeric, and the text that StringUtils.formatDecimal(0, …)
			// returns for it must end in "00", matching the toast's 100-yuan step.
			if (StringUtils.isNumeric(amountEdit.getText().toString())) {
				String str = StringUtils.formatDecimal(0, amountEdit.getText().toString());
				if (!str.endsWith("00")) {
					StringUtils.showToast("最小变动单位为100元");
					return false;
				}
			} else {
				StringUtils.showToast("最小变动单位为100元");
				return false;
			}

		}

		// The pledge count only comes from a quote reply. Empty means no quote has arrived yet,
		// and "0" is rejected.
		if (pledgeCountView.getText().toString().length() == 0) {
			StringUtils.showToast("质押数量不能为空");
			return false;
		} else if (pledgeCountView.getText().toString().equals("0")) {
			StringUtils.showToast("质押数量不正确");
			return false;
		}

		return true;
	}

	@Override
	protected void onRefresh() {
		listFunctionId = 403;
		TradeRequests.queryHoldings(resultCallback, "", false);
	}

	@Override
	protected void clearInputs() {
		super.clearInputs();
		entrustOrder = null;
		// Resetting the flags means the next stock goes through the limits request before any
		// amount quote.
		needFirstQuote = true;
		isFirstPacket = true;
		codeEdit.requestFocus();
		amountEdit.setText("");
		pledgeCountView.setText("");
		availableAmountView.setText("");
		marketValueView.setText("");
		costView.setText("");
		availableCountView.setText("");
	}

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_init_activity);
		super.onCreateContent(savedInstanceState);
	}

	@Override
	protected void onCodeConfirmEvent(INetworkEvent event) {

		RzdxInititalCodeConfirmPacket packet = new RzdxInititalCodeConfirmPacket(
				event.getMessageBody());
		packet.beforeFirst();
		while (packet.nextRow()) {
			// Only the first row after a reset fills the limit views. Any further row, even in the
			// same reply, is treated as a quote.
			if (isFirstPacket) {
				if (availableCountView != null) {
					availableCountView.setText(StringUtils.formatDecimal(0,
							packet.getEnableAmount()));
				}
				if (availableAmountView != null) {
					availableAmountView.setText(packet.getEntrustBalance());
				}
				if (costView != null) {
					// parseDouble throws if the margin ratio is not numeric.
					Double d = Double.parseDouble(packet.getMarginRatio());
					costView.setText(StringUtils.formatDecimal(d));
				}
				isFirstPacket = false;
				continue;
			}
			if (pledgeCountView != null) {
				// The pledge quantity comes from the reply's entrust_amount field.
				pledgeCountView.setText(StringUtils.formatDecimal(0,
						packet.getInfoByParam("entrust_amount")));
			}
			dateBack = packet.getDateBack();
		}

	}

	@Override
	protected void onTermRateEvent(INetworkEvent event) {
		RepurchaseQixianlilvQuery queryPacket = new RepurchaseQixianlilvQuery(
				event.getMessageBody());
		queryPacket.beforeFirst();
		// Each row overwrites the shown ratio and srpKindDays, so the last row wins.
		while(queryPacket.nextRow()){
			Double d = Double.parseDouble(queryPacket.getSrpInterestRatio()
					);
			marketValueView.setText(StringUtils.formatDecimal(d));
			srpKindDays = queryPacket.getSrpKindDays();
		}

		// onPageReady runs even when the reply has no rows, and then srpKindDays keeps its earlier
		// value.
		onPageReady();
	}
}
