/*
 * Lists today's cancellable LOF fund orders and sends a withdrawal for the one the user picks.
 * requestData queries the order list, and onReceive stores the reply in tradeQuery and shows it.
 * Each row button opens a confirm dialog through WithdrawItemClickListener, and its positive
 * choice sends the withdrawal through WithdrawConfirmListener for the row tradeQuery points at.
 * After a withdrawal reply, onReceive shows the result and queries the list again.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.lof.SZLOFEntrustWithdrawPacket;
import com.wellebex.armo.sdk.common.busi.trade.lof.SZLOFTodayEntrustQueryPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.TradeRequests;

// 场内基金撤单
public class LofFundWithdrawActivity extends TradeListActivity<SixInfoButtonViewBsName> {

	/**
	 * Row index of the last tapped order. WithdrawItemClickListener sets it before moving
	 * tradeQuery to that row.
	 */
	int selectedIndex;

	private View.OnClickListener itemClickListener; // 委托项的点击事件
	private int counterType;

	@Override
	public String getActionName() {
		return "撤单";
	}

	@Override
	protected boolean requestData() {
		// 深证通用当日委托查询
		showProgressDialog();
		SZLOFTodayEntrustQueryPacket packet = new SZLOFTodayEntrustQueryPacket();
		packet.setActionIn("1");
		packet.setQueryType("1");
		TradeRequests.sendRequest(packet, requestHandler, true);
		return true;
	}

	@Override
	public View.OnClickListener getButtonClickListener() {
		if (itemClickListener == null) {
			// Created once and reused for every row button.
			itemClickListener = new WithdrawItemClickListener(this);
		}

		return itemClickListener;
	}

	@Override
	public DialogInterface.OnClickListener getPositiveListener() {
		return new WithdrawConfirmListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getCancelListener() {
		return new NoOpClickListener(this);
	}

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		// These values are set before super.onCreateContent runs. navigationId and itemButtonEnabled
		// are set after it.
		functionId = 28902;
		emptyMessage = "当前您没有可撤单！";
		setContentView(R.layout.trade_withdraw_activity);
		super.onCreateContent(savedInstanceState);
		navigationId = "1-21-4-5";
		counterType = WinnerApplication.getInstance().getParamConfig().getInt("counter_type_support");
		itemButtonEnabled = true;

	}

	@Override
	protected void onReceive(byte[] data, int functionId) {

		switch (functionId) {

			// 13004 has no statements of its own and falls through, so its reply is parsed as a
			// withdrawal result, the same as 28902.
			case 13004 :

			case 28902 :

				// 撤单委托结果
				SZLOFEntrustWithdrawPacket szlofEntrustWithdrawPacket = new SZLOFEntrustWithdrawPacket(data);
				// An empty or "0" error number counts as success. Any other value shows the
				// server's error text instead.
				if (szlofEntrustWithdrawPacket.getErrorNum().equals("") || szlofEntrustWithdrawPacket.getErrorNum().equals("0")) {
					showMessage("撤单委托提交成功！");
				} else {
					showMessage(szlofEntrustWithdrawPacket.getErrorInfo());
				}

				// Runs after every withdrawal reply, successful or not, so the list shown always
				// matches the server's latest state.
				requestData();
				break;
			case 28903 :
				// 可撤委托列表
				tradeQuery = new TradeQuery(data);
				showQueryResult(tradeQuery);
				break;

		}
	}

	@Override
	protected void onOtherResponse(byte[] data, int functionId) {
		// Replies of the other function ids (the list, 28903) take the same path.
		onReceive(data,functionId);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

}
