/*
 * Lists Hong Kong connect orders that can be withdrawn and sends withdrawals. requestData queries
 * entrusts of kind 1 for exchange G as function 7768. Row button clicks go to one shared
 * HKWithdrawItemListener, and the confirm dialog's OK goes to a HKWithdrawConfirmListener. When a
 * 7765 withdrawal reply arrives, onReceive shows the result and reloads the list.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.hk.HKBusinessEntrustQueryPacket;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKEntrustWithdrawalsPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.TradeRequests;

/**
 * 港股通撤单
 * <p>
 * 
 * 
 */
public class HKWithdrawActivity extends TradeListActivity<SixInfoButtonViewBsName>
{
	private View.OnClickListener withdrawClickListener;

	int selectedIndex;

	@Override
	public String getActionName() {
		return "撤单";
	}

	
	/**
	 *  查询可撤单的委托
	 */
	@Override
	protected boolean requestData() {
		showProgressDialog();
		functionId = 7768;
		HKBusinessEntrustQueryPacket hkBusinessEntrustQueryPacket = new HKBusinessEntrustQueryPacket();
		hkBusinessEntrustQueryPacket.setQueryKind("1");
		hkBusinessEntrustQueryPacket.setExchangeType("G");
		TradeRequests.sendRequest(hkBusinessEntrustQueryPacket, this.requestHandler);
		// Always reports a request as sent, even when a list is already shown.
		return true;
	}
	
	@Override
	protected void onReceive(byte[] result, int functionId) {
		// Keys on this.functionId, not the argument; requestData resets it to 7768, so the list
		// reply goes to the superclass.
		if (this.functionId == 7765) {
			// 这里要展现结果
			HKEntrustWithdrawalsPacket hkEntrustWithdrawalsPacket = new HKEntrustWithdrawalsPacket(
					result);
			// An empty or 0 error number counts as success, and any other value shows the server's
			// error text. Either way the list is queried again, which sets functionId back to
			// 7768.
			if (!"".equals(hkEntrustWithdrawalsPacket.getErrorNum())
					&& !"0".equals(hkEntrustWithdrawalsPacket.getErrorNum())) {
				// 撤单失败
				showMessage(hkEntrustWithdrawalsPacket.getErrorInfo());
			} else {
				showMessage("撤单委托提交成功！");
			}
			// 重新发起请求
			requestData();
		}else{
			super.onReceive(result, functionId);
		}
	}
	
	@Override
	protected void onOtherResponse(byte[] result, int functionId) {
		// Replies outside the normal path go through the same routing as onReceive.
		onReceive(result,functionId);
	}

	@Override
	public DialogInterface.OnClickListener getCancelListener() {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		};
	}

	@Override
	public DialogInterface.OnClickListener getPositiveListener() {
		return new HKWithdrawConfirmListener(this);
	}

	@Override
	public View.OnClickListener getButtonClickListener() {
		// Built once on first use and reused for every row.
		if (this.withdrawClickListener == null)
			this.withdrawClickListener = new HKWithdrawItemListener(this);
		return this.withdrawClickListener;
	}


	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		emptyMessage = "当前您没有可撤单！";
		setContentView(R.layout.trade_withdraw_activity);
		super.onCreateContent(savedInstanceState);
		// emptyMessage and the layout are set before the superclass setup, and linkedActivityId
		// and needRefresh after it.
		linkedActivityId = "1-21-4-5";
		needRefresh = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	
}
