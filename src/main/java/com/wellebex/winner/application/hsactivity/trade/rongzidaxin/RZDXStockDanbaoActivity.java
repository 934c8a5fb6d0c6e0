/*
 * Handles adding collateral or pledged stock to an existing contract, with the funder chosen by
 * the intent's "type" extra. initViews sends a contract query for that funder.
 * onContractQueryEvent filters the reply into eight parallel lists, shows a ratio taken from the
 * first contract and fills the spinner. Choosing a stock calls onPageReady, which sends a
 * code-confirm query for the selected contract, and onCodeConfirmEvent shows the enable amount,
 * date back and alert ratio. onDataChanged validates the input and opens a confirmation dialog,
 * while clearInputs resets the screen for a new stock.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseHetongQuery;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.RzdxInititalCodeConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.TradeRequests;

public class RZDXStockDanbaoActivity extends RZDXTradeBaseActivity {

	boolean needReset = true;
	String entrustBalance = "0";
	/**
	 * Set in onCreateContent from funderNo and shown as the operation line in the confirmation
	 * text.
	 */
	String operationType;
	/**
	 * The default "1" is replaced in onCreateContent by the intent's "type" extra.
	 */
	String funderNo = "1";

	@Override
	protected void initViews() {
		super.initViews();

		amountEdit = (EditText) findViewById(R.id.number_et);
		minusIcon = (ImageView) findViewById(R.id.price_sub);
		plusIcon = (ImageView) findViewById(R.id.price_add);
		minusIcon.setOnClickListener(amountStepListener);
		plusIcon.setOnClickListener(amountStepListener);
		dateBackView = (TextView) findViewById(R.id.dateback);
		contractSpinner = (Spinner) findViewById(R.id.guanlian_sp);
		balanceView = (TextView) findViewById(R.id.able_zhiya);
		contractSpinner.setOnItemSelectedListener(new DanbaoItemSelectedListener(this));
		amountEdit.setOnFocusChangeListener(new DanbaoFocusChangeListener(this));
		softKeyBoard.addEditText(amountEdit);
		marketValueView = (TextView) findViewById(R.id.shuLiang);
		costView = (TextView) findViewById(R.id.rongzi_rate);
		// Requests the contract list for this funder. The reply is handled in onContractQueryEvent.
		RepurchaseHetongQuery packet = new RepurchaseHetongQuery();
		packet.setSrpKind("1");
		packet.setQueryType("1");
		packet.setInfoByParam("funder_no", funderNo);
		TradeRequests.sendQuery(packet, resultCallback, true);

	}

	@Override
	protected void onStockSelected() {
		// Moves focus to the amount field so the user can enter the quantity next.
		amountEdit.requestFocus();
		dateBackView.setText("");
		balanceView.setText("");
		marketValueView.setText("");
		onPageReady();
	}

	@Override
	protected String getExtraTitle() {
		// Reads contractIds at the spinner position, so validateInput's contract check must pass
		// before this runs.
		String extra = "关联合同号:" + contractIds.get(contractSpinner.getSelectedItemPosition());
		extra += "\n操作类别:" + operationType;
		extra += "\n股票代码:" + entrustOrder.getCode().toString();
		extra += "\n股票名称:" + nameView.getText().toString();
		extra += "\n质押数量:" + amountEdit.getText().toString();

		return extra;
	}

	@Override
	protected void onDataChanged() {
		if (!validateInput()) {
			return;
		}
		new AlertDialog.Builder(RZDXStockDanbaoActivity.this)
				.setTitle("交易确认")
				.setMessage(getExtraTitle())
				.setPositiveButton("确定", new DanbaoConfirmListener(this))
				.setNegativeButton("取消", new DanbaoCancelListener(this)).show();
	}

	@Override
	protected void onPageReady() {
		// Without contracts or date-back values, a toast is shown. If entrustOrder is null,
		// nothing is sent and no toast appears.
		if (dateBackList.size() > 0 && contractIds.size() > 0) {
			if (entrustOrder != null) {
				RzdxInititalCodeConfirmPacket packet = new RzdxInititalCodeConfirmPacket();
				packet.setExchangeType(exchangeType);
				packet.setStockCode(entrustOrder.getCode());
				packet.setFunderNo(funderNo);
				String amount = amountEdit.getText().toString();
				// An empty amount is sent as "0", so a quote can be requested before the user
				// types a quantity.
				packet.setEntrustAmount(amount.length() == 0 ? "0" : amount);
				packet.setInfoByParam("action_in", "1");
				// The spinner position indexes contractIds, dateBackList and srpKindList, which
				// onContractQueryEvent fills in step.
				packet.setJoinContractId(contractIds.get(contractSpinner.getSelectedItemPosition()));
				packet.setDateBack(dateBackList.get(contractSpinner.getSelectedItemPosition()));
				packet.setEntrustBalance("0");
				// The srp kind also comes from srpKindList at the spinner position, so all the
				// parallel lists must line up with the spinner.
				packet.setInfoByParam("srp_kind",
						srpKindList.get(contractSpinner.getSelectedItemPosition()));
				// Uses the current session's stock account for this exchange type, at index 0.
				packet.setStockAccount(WinnerApplication.getInstance().getTradeManager().getCurrentSession()
						.getStockAccount(exchangeType, 0));
				// The term is fixed at 365 days and the request number at 1.
				packet.setInfoByParam("srp_kind_days", "365");
				packet.setRequestNum("1");
				TradeRequests.sendQuery(packet, resultCallback, false);
			}

		} else {
			StringUtils.showToast("当前没有关联合同号");
		}
	}

	@Override
	protected boolean validateInput() {

		if (!super.validateInput()) {
			return false;
		}

		if (amountEdit.getText().toString().length() == 0) {
			StringUtils.showToast("委托数量不能为空");
			return false;
		}

		// Stops the dialog when there are no contracts, since getExtraTitle would otherwise fail
		// while indexing contractIds.
		if (contractIds.size() == 0) {
			StringUtils.showToast("当前没有关联合同号");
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
	protected void onPositionSelected(String code, String account, String enableAmount) {

	}

	@Override
	protected void clearInputs() {
		super.clearInputs();
		// With entrustOrder cleared, onPageReady sends nothing until a new stock is chosen.
		entrustOrder = null;
		needReset = true;
		codeEdit.requestFocus();
		balanceView.setText("");
		marketValueView.setText("");
		amountEdit.setText("");
		dateBackView.setText("");
	}

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_buchongzhiya_activity);
		// "1" shows the collateral label, and any other value shows the pledge label. The same
		// value is the funder number of the contract query of initViews and matched in onContractQueryEvent.
		funderNo = getIntent().getStringExtra("type");
		super.onCreateContent(savedInstanceState);
		// funderNo comes straight from the intent, so a missing "type" extra makes this equals
		// call throw.
		if (funderNo.equals("1")) {
			operationType = "补充担保品";
		} else {
			operationType = "补充质押(补券)";
		}
	}

	@Override
	protected void onContractQueryEvent(INetworkEvent event) {
		// All eight lists are emptied together, so they stay the same length as the spinner after
		// refilling.
		contractIds.clear();
		dateBackList.clear();
		alertRatioList.clear();
		entrustBalanceList.clear();
		srpKindList.clear();
		realBackBalanceList.clear();
		avMarginRatioList.clear();
		exchangeTypeList.clear();

		RepurchaseHetongQuery queryPacket = new RepurchaseHetongQuery(
				event.getMessageBody());
		queryPacket.beforeFirst();
		while (queryPacket.nextRow()) {
			if (queryPacket.getJoinContractId().equals(
					queryPacket.getContractId())
					&& queryPacket.getFunderNo().equals(funderNo)) {
				contractIds.add(queryPacket.getJoinContractId());
				dateBackList.add(queryPacket.getDateBack());
				alertRatioList.add(queryPacket.getMarginAlertRatio());
				avMarginRatioList.add(queryPacket.getAvMarginRatio());
				entrustBalanceList.add(queryPacket.getEntrustBalance());
				srpKindList.add(queryPacket.getSrpKind());
				realBackBalanceList.add(queryPacket.getRealBackBalance());
				exchangeTypeList.add(queryPacket.getExchangeType());
			}

		}
		if (costView != null && contractIds.size() > 0) {
			// Takes the first contract only, not the selected one: avMarginRatio × realBackBalance
			// ÷ entrustBalance. For example, 1.5 × 100000 ÷ 120000 gives 1.25. parseDouble throws
			// if any of the three values is not numeric.
			double rate = Double.parseDouble(avMarginRatioList.get(0))
					* Double.parseDouble(realBackBalanceList.get(0)) / Double.parseDouble(entrustBalanceList.get(0));
			costView.setText(StringUtils.formatDecimal(rate));
		}
		if (contractSpinner != null) {
			if (contractIds.size() == 0) {
				StringUtils.showToast("当前没有关联合同号");
			}
			// The spinner is refilled even when empty, so stale contracts do not stay selectable.
			fillSpinner(contractIds, contractSpinner);
		}

	}

	@Override
	protected void onCodeConfirmEvent(INetworkEvent event) {

		RzdxInititalCodeConfirmPacket packet = new RzdxInititalCodeConfirmPacket(
				event.getMessageBody());
		packet.beforeFirst();
		while (packet.nextRow()) {
			if (balanceView != null) {
				balanceView.setText(StringUtils.formatDecimal(0,
						packet.getEnableAmount()));
			}
			if (dateBackView != null) {
				// The date back comes from the local list at the selected position, not from the
				// reply.
				dateBackView.setText(dateBackList.get(contractSpinner.getSelectedItemPosition()));
			}
			if (marketValueView != null) {
				// Shows the alert ratio of the selected contract in marketValueView.
				double alertRatio = Double.parseDouble(alertRatioList.get(contractSpinner
						.getSelectedItemPosition()));
				marketValueView.setText(StringUtils.formatDecimal(alertRatio));
			}
		}
	}
}
