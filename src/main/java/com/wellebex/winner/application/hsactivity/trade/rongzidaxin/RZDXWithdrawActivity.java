/*
 * Cancel screen for RZDX entrusts: requestData lists cancellable orders through query 7787 (mode
 * "1", type "0", srp_kind "1"). The row buttons and dialogs use listener classes built with this
 * activity. onReceive handles a cancel reply when the stored functionId is 28760 and otherwise
 * passes the reply to the list handling in TradeListActivity. onOtherResponse sends replies
 * through the same path.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseWeituoQuery;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.RzdxWithdrawPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.TradeRequests;

/**
 * 融资大信撤单查询
 */
public class RZDXWithdrawActivity extends TradeListActivity<SixInfoButtonViewBsName> {
	
	@Override
	public String getCustomTitle() {
		return "撤单";
	}

	@Override
	protected boolean requestData(){
		showProgress();
		// Sets functionId back to 7787 on every call, so after a cancel reply has been handled,
		// later replies go to super.onReceive.
		functionId = 7787;
		RepurchaseWeituoQuery entrustQuery = new RepurchaseWeituoQuery();
		entrustQuery.setQueryMode("1");    
		entrustQuery.setQueryType("0");
		entrustQuery.setInfoByParam("srp_kind", "1");
		TradeRequests.sendQuery(entrustQuery, requestHandler,
				true);
		return true;
	}
	
	private View.OnClickListener withdrawListener;

	@Override
	public View.OnClickListener getButtonClickListener(){
		// Created on the first call and reused after that.
		if(withdrawListener == null){
			withdrawListener = new WithdrawClickListener(this);
		}
		return withdrawListener;
	}

	
	@Override
	public void onCreateContent(Bundle bundle) {
		// emptyMessage must be set before super.onCreateContent.
		emptyMessage = "当前您没有可撤单！";	
		setContentView(R.layout.trade_withdraw_activity);
		super.onCreateContent(bundle);
		navigationId = "1-21-4-5";
		needRefresh = true;
	}

	@Override
	protected void onReceive(byte[] data, int functionId) {
		// Routing uses the stored functionId, not the functionId argument. For a cancel
		// reply, an empty or "0" error number counts as success. The list is queried again in both
		// cases.
		if (this.functionId == 28760) {
			RzdxWithdrawPacket withdrawPacket = new RzdxWithdrawPacket(data);
			
			if("".equals(withdrawPacket.getErrorNum())||"0".equals(withdrawPacket.getErrorNum())){
				showMessage("撤单委托提交成功！");
			}else{
				showMessage(withdrawPacket.getErrorInfo());
			}
			// Re-querying sets functionId to 7787 again, so the refreshed list reply goes to the
			// normal list path.
			requestData();
		} else {
			super.onReceive(data, functionId);
		}
	}

	@Override
	protected void onOtherResponse(byte[] data, int functionId) {
		onReceive(data, functionId);
	}
	
	@Override
	public DialogInterface.OnClickListener getCancelListener() {
		// A new listener is created on each call, and the same holds for getPositiveListener.
		return new WithdrawConfirmListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getPositiveListener() {
		return new WithdrawEmptyDialogListener(this);
	}
	
	/**
	 * Package-private, so classes in the same package can read and set it.
	 */
	int selectedRow;

}
