/*
 * Lists orders that can still be cancelled, each row with an action button. Clicks and the confirm
 * and cancel dialogs are handled by helper listener classes. onReceive handles two kinds of reply:
 * the list query (401 or 13005), which replaces tradeQuery and redraws the list, and the cancel
 * reply (304 or 13004), which is read according to the account type and then reloads the list.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.margin.MarginCancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustWithDrawPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.network.TradeRequests;

public class STWithdrawActivity extends
		TradeListActivity<SixInfoButtonViewBsName> {
	int selectedIndex;
	/**
	 * Read once in onCreateContent; only types 1 and 3 get a cancel reply shown.
	 */
	int accountType;
	private View.OnClickListener buttonClickListener;

	@Override
	public String getActionName() {
		return "撤单";
	}

	@Override
	protected boolean requestData() {
		showProgressDialog();
		TradeRequests.queryWithdrawable(requestHandler);
		return true;
	}

	@Override
	public View.OnClickListener getButtonClickListener() {
		// The button listener is created on first use and then reused for every row.
		if (buttonClickListener == null) {
			buttonClickListener = new CancelClickListener(this);
		}
		return buttonClickListener;
	}

	@Override
	public DialogInterface.OnClickListener getPositiveListener() {
		// A new dialog listener is built on each call.
		return new ConfirmCancelListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getCancelListener() {
		return new CancelDialogListener(this);
	}

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		functionId = 401;
		if (WinnerApplication.getInstance().getTradeConfig().useFunctionSet13000()) {
			functionId = 13005;
		}
		emptyMessage = "当前您没有可撤单！";
		setContentView(R.layout.trade_withdraw_activity);
		super.onCreateContent(savedInstanceState);
		navigationId = "1-21-4-5";
		accountType = WinnerApplication.getInstance().getTradeManager().getCurrentSession().getAccountInfo().getAccountType();
		itemButtonEnabled=true;
	}

	// 网络事件的处理
	@Override
	protected void onReceive(final byte[] result, final int functionId) {
		switch (functionId) {
		// 401 and 13005 are the list query ids set in onCreateContent.
		case 401:
		case 13005:
			tradeQuery = new TradeQuery(result);
			showQueryResult(tradeQuery);
			break;
		case 304:
		case 13004:
			// An error number that is empty or "0" counts as success; any other value shows the
			// packet's error text. Either way the list is queried again so cancelled orders drop
			// out.
			if (accountType == 1) { // 股票
				EntrustWithDrawPacket packet = new EntrustWithDrawPacket(result);
				if (packet.getErrorNum().equals("") || packet.getErrorNum().equals("0")) {
					showMessage("撤单委托提交成功！");
				} else {
					showMessage(packet.getErrorInfo());
				}
				requestData();
			} else if (accountType == 3) { // 融资
				// 返回对象
				MarginCancelEntrustPacket packet = new MarginCancelEntrustPacket(result);
				// A margin reply counts as successful whenever it has answer data; the list is
				// refreshed in both outcomes.
				if (packet != null && packet.getAnsDataObj() != null) {
					packet.getEntrustNo();
					showMessage("撤单委托提交成功！");
				} else {
					showMessage("撤单委托提交失败！");
				}
				requestData();
			}
			break;
		}
	}

	@Override
	protected void onOtherResponse(byte[] result, int functionId) {
		// Other responses are routed into onReceive, so cancel replies arriving there are handled
		// too.
		this.onReceive(result, functionId);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
