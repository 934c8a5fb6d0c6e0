package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.margin.MarginSloDebitQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloEntrustCodePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloReturnPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarginEntrustView;
import com.wellebex.winner.model.EntrustOrder;
import com.wellebex.winner.network.TradeRequests;

/**
 * Screen for returning borrowed securities. Network replies are routed by function id, and a 722
 * reply is also routed by queryMode.
 */
public class MarginXQHQActivity extends SellEntrustActivity {

	// 0: money query pending, 1: debit query pending
	private int queryMode = 0;

	TradeMarginEntrustView entrustView;

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		// The layout is set before super.onCreateContent runs. entrustView is read from
		// the base's entrustView only after super returns.
		setContentView(R.layout.trade_margin_marketbuy_activity);

		super.onCreateContent(savedInstanceState);

		setBsType("2");
		queryFunctionId = 706;
		priceRequired = false;

		// This cast requires the inherited entry view to be a TradeMarginEntrustView; any other
		// type throws ClassCastException here.
		entrustView = (TradeMarginEntrustView) super.entrustView;

		entrustView.setSimpleMode(true);
		entrustView.setNeedAmountLabel("应还数量");

		// This screen takes no price, matching priceRequired = false.
		entrustView.setPriceRowVisibility(View.GONE);
		if (StringUtils.isMarginOptionEnabled(3)) {

			entrustView.setMarginEnabled(true);
			entrustView.initRepaymentSpinner();
			entrustView.addRepaymentItem(getResources().getString(
					R.string.rr_huan_quan_fang_shi_auto));
			entrustView.addRepaymentItem(getResources().getString(
					R.string.rr_huan_quan_fang_shi_custom));
		}

		entrustView.setNeedAmountVisible(false);
		entrustView.setPriceEnabled(false);
		entrustView.setEnableAmountLabel("可还数量");
		entrustFunctionId = 708;

		entrustView.setListener(new ReturnSecuritiesListener(this));

		entrustView.setQueryType("rq");
		submitButton.setText("还券");

	}

	@Override
	protected void onOrderChanged(EntrustOrder order) {
		super.onOrderChanged(order);
		// The same isContractNotRequired() result decides, in submitEntrust, whether a contract serial
		// number is sent.
		if (entrustView.isContractNotRequired()) {
			queryDebit(order);
		}
	}

	/**
	 * A 701 reply fills the returnable amount. A 722 reply in mode 1 is a debit result. Every
	 * other event returns false, and a 722 reply in mode 0 first goes to handleQueryResult.
	 */
	@Override
	protected boolean handleNetworkEvent(INetworkEvent event) {
		boolean succ = true;
		if (701 == event.getFunctionId()) {
			MarginSloEntrustCodePacket entrustCodePacket = new MarginSloEntrustCodePacket(
					event.getMessageBody());
			showEnableReturnAmount(entrustCodePacket);
		} else if (722 == event.getFunctionId() && queryMode == 1) {
			MarginSloDebitQuery debitQuery = new MarginSloDebitQuery(
					event.getMessageBody());

			String returnAmount = debitQuery.getTransferReturnAmount();
			// An empty return amount hides the "to return" row instead of showing it blank.
			if (StringUtils.isEmpty(returnAmount)) {
				entrustView.setNeedAmountVisible(false);
			} else {
				entrustView.setNeedAmountVisible(true);
				entrustView.setNeedAmount(returnAmount);
			}
		} else {
			if (722 == event.getFunctionId() && queryMode == 0) {
				handleQueryResult(event);
			}
			succ = false;
		}
		return succ;

	}

	@Override
	protected String getEntrustNo(INetworkEvent event) {

		return new MarginSloReturnPacket(event.getMessageBody())
				.getEntrustNo();

	}

	private void showEnableReturnAmount(MarginSloEntrustCodePacket packet) {
		if (packet != null) {

			int len = packet.getRowCount();
			// No rows shows "0" as the returnable amount. A null packet leaves the label
			// unchanged.
			if (len <= 0) {

				super.entrustView.setEnableAmount("0");
			} else {
				packet.setIndex(0);
				String enableReturnAmount = packet.getEnableReturnAmount();
				super.entrustView.setEnableAmount(enableReturnAmount);
			}
		}
	}

	private void queryDebit(EntrustOrder order) {
		// The mode is set before sending, so the 722 reply is read as a debit result.
		queryMode = 1;
		MarginSloDebitQuery debitQuery = new MarginSloDebitQuery();
		debitQuery.setQueryType("0");
		debitQuery.setExchangeType(super.entrustView.getExchangeType());
		debitQuery.setStockAccount(super.entrustView.getStockAccount());
		debitQuery.setStockCode(order.getCode());
		TradeRequests.sendMarginRequest(debitQuery, entrustHandler);
	}

	@Override
	protected void refreshEntrustInfo() {
		MarginSloEntrustCodePacket packet = new MarginSloEntrustCodePacket();
		packet.setStockCode(super.entrustView.getCode());
		packet.setExchangeType(super.entrustView.getExchangeType());
		packet.setEntrustProp("0");
		packet.setStockAccount(super.entrustView.getStockAccount());

		TradeRequests.sendRequest(packet, entrustHandler);

	}

	@Override
	public CharSequence getCustomTitle() {
		return "现券还券";
	}

	@Override
	protected void requestHoldings() {
		// Mode 0 routes a later 722 reply to handleQueryResult instead of the debit display.
		queryMode = 0;
		TradeQuery tradeQuery = new TradeQuery(112, 706);
		tradeQuery.setInfoByParam("money_type", "0");
		TradeRequests.sendQuery(entrustHandler, tradeQuery, "04");

	}

	@Override
	public void submitEntrust() {
		if (validateInput()) {
			MarginSloReturnPacket msrp = new MarginSloReturnPacket();
			msrp.setStockAccount(super.entrustView.getStockAccount());
			msrp.setStockCode(super.entrustView.getCode());
			msrp.setExchangeType(super.entrustView.getExchangeType());
			msrp.setOccurAmount(super.entrustView.getAmount());

			msrp.setSeatNo(WinnerApplication.getInstance().getTradeManager().getCurrentSession()
							.getSeatNo(super.entrustView.getExchangeType(), super.entrustView.getStockAccount()));
			// A serial number is sent only when isContractNotRequired() returns false, taken from the
			// contract selected in entrustView.
			if (!entrustView.isContractNotRequired()){
				msrp.setSerialNo(entrustView.getSelectedContractNo());
			}
			sendEntrust(msrp);
		}
	}

	@Override
	protected void resetInput(boolean clear) {
		super.resetInput(clear);
		// Contracts are reloaded only in the same case where submitEntrust sends a contract serial
		// number.
		if (!entrustView.isContractNotRequired()) {
			entrustView.loadContracts();
		}
	}
}
