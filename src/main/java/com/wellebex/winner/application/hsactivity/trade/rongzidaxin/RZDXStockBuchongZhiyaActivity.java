/*
 * Handles adding pledged stock to an existing contract with funder number "2". initViews sends a
 * contract query, and onContractQueryEvent keeps the matching rows in parallel lists before
 * filling the contract spinner. Choosing a stock clears the shown values, and onPageReady sends a
 * code-confirm query for the selected contract. onCodeConfirmEvent writes that reply into the
 * balance, cost and date views. Submitting goes through onDataChanged, which validates the input
 * and then shows a confirmation dialog whose text comes from getExtraTitle.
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

import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseHetongQuery;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.RzdxInititalCodeConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.network.TradeRequests;

public class RZDXStockBuchongZhiyaActivity extends RZDXTradeBaseActivity {

	int zhiyaMode = 0;
	boolean enabled = true;
	boolean autoRefresh = true;
	String operationType = "0";
	/** The chosen contract's balance, shown beside the spinner. */
	TextView contractDetailView;
	/**
	 * Filled in step with contractIds from each kept row's entrust balance, so it has the same
	 * length and order as the spinner.
	 */
	final List<String> contractDetailList = new ArrayList<String>();

	@Override
	protected void initViews() {
		super.initViews();

		amountEdit = (EditText) findViewById(R.id.number_et);
		minusIcon = (ImageView) findViewById(R.id.price_sub);
		plusIcon = (ImageView) findViewById(R.id.price_add);
		minusIcon.setOnClickListener(amountStepListener);
		plusIcon.setOnClickListener(amountStepListener);
		dateBackView = (TextView) findViewById(R.id.dateback);
		contractDetailView = (TextView) findViewById(R.id.contract_detail);
		contractSpinner = (Spinner) findViewById(R.id.guanlian_sp);
		balanceView = (TextView) findViewById(R.id.able_zhiya);
		contractSpinner.setOnItemSelectedListener(new BuchongItemSelectedListener(this));
		softKeyBoard.addEditText(amountEdit);
		marketValueView = (TextView) findViewById(R.id.shuLiang);
		costView = (TextView) findViewById(R.id.rongzi_rate);
		// Loads the contract list when the screen starts. The reply arrives in onContractQueryEvent,
		// which fills the contract spinner.
		RepurchaseHetongQuery packet = new RepurchaseHetongQuery();
		packet.setSrpKind("1");
		packet.setQueryType("1");
		// Funder "2" here matches the funder that onContractQueryEvent keeps, so only this
		// funder's contracts reach the spinner.
		packet.setInfoByParam("funder_no", "2");
		TradeRequests.sendQuery(packet, resultCallback, false);
	}

	@Override
	protected void onStockSelected() {
		// Clears values from the previously chosen stock so they are not left showing while the
		// new confirm query is pending.
		dateBackView.setText("");
		balanceView.setText("");
		costView.setText("");
		onPageReady();
	}

	@Override
	protected String getExtraTitle() {
		// Reads contractIds at the spinner position, so it needs at least one contract, or the get
		// call throws IndexOutOfBoundsException.
		String extra = "\n关联合同号:"
				+ contractIds.get(contractSpinner.getSelectedItemPosition());
		extra += "股票代码:" + entrustOrder.getCode().toString();
		extra += "\n股票名称:" + nameView.getText().toString();
		extra += "\n质押数量:" + amountEdit.getText().toString();

		return extra;
	}

	@Override
	protected void onDataChanged() {
		// validateInput shows its own toast, so a failed check only has to stop the dialog from
		// opening.
		if (!validateInput()) {
			return;
		}
		new AlertDialog.Builder(RZDXStockBuchongZhiyaActivity.this)
				.setTitle("交易确认")
				.setMessage(getExtraTitle())
				.setPositiveButton("确定", new BuchongConfirmListener(this))
				.setNegativeButton("取消", new BuchongCancelListener(this)).show();
	}

	@Override
	protected void onPageReady() {
		// With no contracts nothing is sent, and the balance, cost and date views stay empty.
		if (contractIds.size() > 0) {
			RzdxInititalCodeConfirmPacket packet = new RzdxInititalCodeConfirmPacket();
			packet.setExchangeType(exchangeType);
			packet.setStockCode(entrustOrder.getCode());
			packet.setFunderNo("2");
			packet.setInfoByParam("action_in", "1");
			// The spinner position indexes contractIds and dateBackList, which
			// onContractQueryEvent fills together.
			packet.setJoinContractId(contractIds.get(contractSpinner.getSelectedItemPosition()));
			packet.setDateBack(dateBackList.get(contractSpinner.getSelectedItemPosition()));
			packet.setEntrustBalance("0");
			TradeRequests.sendQuery(packet, resultCallback, false);
		}
	}

	@Override
	protected boolean validateInput() {

		// The base checks run first, and the amount check only runs if they pass.
		if (!super.validateInput()) {
			return false;
		}

		if (amountEdit.getText().toString().length() == 0) {
			StringUtils.showToast("委托数量不能为空");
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
	public void onCreateContent(Bundle savedInstanceState) {
		// The layout is set before the base call, so any view lookup the base performs finds this
		// screen's views.
		setContentView(R.layout.trade_stock_buchongzhiya_activity);
		super.onCreateContent(savedInstanceState);
	}

	@Override
	protected void onContractQueryEvent(INetworkEvent event) {
		RepurchaseHetongQuery queryPacket = new RepurchaseHetongQuery(
				event.getMessageBody());
		queryPacket.beforeFirst();
		// Every parallel list is emptied before refilling, so a repeated reply cannot append
		// duplicates or leave the lists at different lengths.
		contractIds.clear();
		dateBackList.clear();
		alertRatioList.clear();
		entrustBalanceList.clear();
		contractDetailList.clear();
		while (queryPacket.nextRow()) {
			// A row is kept only when its join contract id equals its own contract id and its
			// funder is "2". For example, join "A1" with contract "A1" and funder "2" is kept, but
			// join "A1" with contract "B7" is dropped.
			if (queryPacket.getJoinContractId().equals(
					queryPacket.getContractId())
					&& queryPacket.getFunderNo().equals("2")) {
				contractIds.add(queryPacket.getJoinContractId());

				dateBackList.add(queryPacket.getDateBack());

				alertRatioList.add(queryPacket.getMarginAlertRatio());
				entrustBalanceList.add(queryPacket.getEntrustBalance());
				contractDetailList.add(queryPacket.getEntrustBalance());
			}
		}
		if (contractSpinner != null) {
			// The toast warns when nothing matched, but the spinner is still refilled, so it ends
			// up empty rather than keeping old entries.
			if (contractIds.size() == 0) {
				StringUtils.showToast("当前没有关联合同号");
			}
			fillSpinner(contractIds, contractSpinner);
		}
	}

	@Override
	protected void onCodeConfirmEvent(INetworkEvent event) {

		RzdxInititalCodeConfirmPacket packet = new RzdxInititalCodeConfirmPacket(
				event.getMessageBody());
		packet.beforeFirst();
		// Each row overwrites the same views, so when there are several rows the last one is
		// shown.
		while (packet.nextRow()) {

			if (balanceView != null) {
				balanceView.setText(packet.getEnableAmount());
			}
			if (costView != null) {
				costView.setText(packet.getMarginRatio());
			}
			if (dateBackView != null) {
				dateBackView.setText(packet.getDateBack());
			}
		}

	}

}
