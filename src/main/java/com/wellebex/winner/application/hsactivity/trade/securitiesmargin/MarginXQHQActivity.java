package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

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
	public void onCreateActivity(Bundle savedInstanceState) {
		// The layout is set before super.onCreateActivity runs. entrustView is read from
		// tradeEntrustView only after super returns.
		setContentView(R.layout.trade_margin_marketbuy_activity);

		super.onCreateActivity(savedInstanceState);

		setEntrustType("2");
		queryFuncId = 706;
		needPrice = false;

		// This cast requires the inherited entry view to be a TradeMarginEntrustView; any other
		// type throws ClassCastException here.
		entrustView = (TradeMarginEntrustView) tradeEntrustView;

		entrustView.setSimpleMode(true);
		entrustView.setNeedAmountLabel("应还数量");

		// 8 is View.GONE. This screen takes no price, matching needPrice = false.
		entrustView.setPriceVisibility(8);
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
		entrustFuncId = 708;

		entrustView.setListener(new ReturnSecuritiesListener(this));

		entrustView.setQueryType("rq");
		setSubmitText("还券");

	}

	@Override
	protected void onSelectStock(EntrustOrder order) {
		super.onSelectStock(order);
		// The same setupCodeWatcher() result decides, in submitRepay, whether a contract serial
		// number is sent.
		if (entrustView.setupCodeWatcher()) {
			queryDebit(order);
		}
	}

	/**
	 * A 701 reply fills the returnable amount. A 722 reply in mode 1 is a debit result. Every
	 * other event returns false, and a 722 reply in mode 0 first goes to handleDefaultEvent.
	 */
	@Override
	protected boolean onNetworkEvent(INetworkEvent event) {
		boolean succ = true;
		if (701 == event.getFunctionId()) {
			MarginSloEntrustCodePacket msecp = new MarginSloEntrustCodePacket(
					event.getMessageBody());
			showEnableReturnAmount(msecp);
		} else if (722 == event.getFunctionId() && queryMode == 1) {
			MarginSloDebitQuery msdq = new MarginSloDebitQuery(
					event.getMessageBody());

			String returnAmount = msdq.getTransferReturnAmount();
			// An empty return amount hides the "to return" row instead of showing it blank.
			if (StringUtils.isEmpty((CharSequence) returnAmount)) {
				entrustView.setNeedAmountVisible(false);
			} else {
				entrustView.setNeedAmountVisible(true);
				entrustView.setNeedAmount(returnAmount);
			}
		} else {
			if (722 == event.getFunctionId() && queryMode == 0) {
				handleDefaultEvent(event);
			}
			succ = false;
		}
		return succ;

	}

	@Override
	protected String extractEntrustNo(INetworkEvent event) {

		return new MarginSloReturnPacket(event.getMessageBody())
				.getEntrustNo();

	}

	private void showEnableReturnAmount(MarginSloEntrustCodePacket packet) {
		if (packet != null) {

			int len = packet.getRowCount();
			// No rows shows "0" as the returnable amount. A null packet leaves the label
			// unchanged.
			if (len <= 0) {

				tradeEntrustView.setEtAmountLabel("0");
			} else {
				packet.setIndex(0);
				String enableReturnAmount = packet.getEnableReturnAmount();
				tradeEntrustView.setEtAmountLabel(enableReturnAmount);
			}
		}
	}

	private void queryDebit(EntrustOrder order) {
		// The mode is set before sending, so the 722 reply is read as a debit result.
		queryMode = 1;
		MarginSloDebitQuery msdq = new MarginSloDebitQuery();
		msdq.setQueryType("0");
		msdq.setExchangeType(tradeEntrustView.getExchangeType());
		msdq.setStockAccount(tradeEntrustView.getStockAccount());
		msdq.setStockCode(order.getStockCode());
		TradeRequests.sendDebitQuery(msdq, entrustHandler);
	}

	@Override
	protected void queryEntrustCode(String type) {
		MarginSloEntrustCodePacket packet = new MarginSloEntrustCodePacket();
		packet.setStockCode(tradeEntrustView.getStockCode());
		packet.setExchangeType(tradeEntrustView.getExchangeType());
		packet.setEntrustProp("0");
		packet.setStockAccount(tradeEntrustView.getStockAccount());

		TradeRequests.sendRequest(packet, entrustHandler);

	}

	@Override
	public CharSequence getPageTitle() {
		return "现券还券";
	}

	@Override
	protected void queryMoney() {
		// Mode 0 routes a later 722 reply to handleDefaultEvent instead of the debit display.
		queryMode = 0;
		TradeQuery tradeQuery = new TradeQuery(112, 706);
		tradeQuery.setInfoByParam("money_type", "0");
		TradeRequests.sendQueryWithType(tradeQuery, entrustHandler, "04");

	}

	@Override
	protected void submitRepay() {
		if (checkInput()) {
			MarginSloReturnPacket msrp = new MarginSloReturnPacket();
			msrp.setStockAccount(tradeEntrustView.getStockAccount());
			msrp.setStockCode(tradeEntrustView.getStockCode());
			msrp.setExchangeType(tradeEntrustView.getExchangeType());
			msrp.setOccurAmount(tradeEntrustView.getAmount());

			msrp.setSeatNo(WinnerApplication.getInstance().getTradeManager().getCurrentSession()
							.getSeatNo(tradeEntrustView.getExchangeType(), tradeEntrustView.getStockAccount()));
			// A serial number is sent only when setupCodeWatcher() returns false, taken from the
			// contract selected in entrustView.
			if (!entrustView.setupCodeWatcher()){
				msrp.setSerialNo(entrustView.getSelectedContractNo());
			}
			submitEntrust(msrp);
		}
	}

	@Override
	public void resetInput() {
		// Accounts are reloaded only in the same case where submitRepay sends a contract serial
		// number.
		if (!entrustView.setupCodeWatcher()) {
			entrustView.loadAccounts();
		}
	}
}
