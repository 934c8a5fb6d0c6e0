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
	 * Row index of the last tapped entrust. The item click also moves tradeQuery to this row, and
	 * the confirm listener reads from that row.
	 */
	int selectedIndex;

	private View.OnClickListener itemClickListener; // 委托项的点击事件
	private int counterType;

	@Override
	public String getActionName() {
		return "撤单";
	}

	@Override
	protected boolean queryEntrustList() {
		// 深证通用当日委托查询
		showProgressDialog();
		SZLOFTodayEntrustQueryPacket packet = new SZLOFTodayEntrustQueryPacket();
		packet.setActionIn("1");
		packet.setQueryType("1");
		TradeRequests.sendRequest(packet, handler, true);
		return true;
	}

	@Override
	public View.OnClickListener getItemClickListener() {
		// The listener is created once and shared by every row.
		if (itemClickListener == null) {
			itemClickListener = new WithdrawItemClickListener(this);
		}

		return itemClickListener;
	}

	@Override
	public DialogInterface.OnClickListener getPositiveListener() {
		return new WithdrawConfirmListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getNegativeListener() {
		return new NoOpClickListener(this);
	}

	@Override
	public void onCreateActivity(Bundle savedInstanceState) {
		// These values are set before super.onCreateActivity runs. fieldIndexes and withdrawMode
		// are set after it.
		functionId = 28902;
		emptyTip = "当前您没有可撤单！";
		setContentView(R.layout.trade_withdraw_activity);
		super.onCreateActivity(savedInstanceState);
		fieldIndexes = "1-21-4-5";
		counterType = WinnerApplication.getInstance().getTradeManager().getCurrentSession().getAccountInfo().getCounterType();
		withdrawMode = true;

	}

	@Override
	protected void onPacketReceived(byte[] data, int functionId) {

		switch (functionId) {

			// 13004 falls through to 28902, so both replies are parsed as a withdraw result.
			case 13004 :

			case 28902 :

				// 撤单委托结果
				SZLOFEntrustWithdrawPacket szlofEntrustWithdrawPacket = new SZLOFEntrustWithdrawPacket(data);
				// An empty or "0" error number counts as success. In either case the list is
				// queried again, so the rows reflect the result.
				if (szlofEntrustWithdrawPacket.getErrorNum().equals("") || szlofEntrustWithdrawPacket.getErrorNum().equals("0")) {
					showToast("撤单委托提交成功！");
				} else {
					showToast(szlofEntrustWithdrawPacket.getErrorInfo());
				}

				queryEntrustList();
				break;
			case 28903 :
				// 可撤委托列表
				tradeQuery = new TradeQuery(data);
				showTradeQuery(tradeQuery);
				break;

		}
	}

	@Override
	protected void onPacketReceivedAsync(byte[] data, int functionId) {
		// Async replies take the same path as UI-thread replies.
		onPacketReceived(data,functionId);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

}
