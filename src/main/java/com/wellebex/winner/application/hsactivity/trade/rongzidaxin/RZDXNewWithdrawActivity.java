/*
 * Cancels repurchase entrusts. requestData sets functionId to 7787 and sends a
 * RepurchaseWeituoQuery with query mode "1", query type "0" and srp_kind "1". onReceive filters
 * the reply by funder_type according to the intent's "type" and lists the rows with a "撤单" button.
 * Row taps use a single NewWithdrawClickListener, and confirmation uses
 * NewWithdrawConfirmListener. While functionId is 28760, replies are read as withdraw results, and
 * a success reloads the list.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseWeituoQuery;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.RzdxWithdrawPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.TradeRequests;

/**
 * 撤单
 */
public class RZDXNewWithdrawActivity extends TradeListActivity<SixInfoButtonViewBsName> {
	/**
	 * Replaced by the intent's "type" extra: "1" keeps only funder_type "01" rows, "2" drops them,
	 * and any other value keeps all rows.
	 */
	String queryType ="1";
	int selectedRow;
	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		// Set before super.onCreateContent, and also shown when an error reply has no text.
		emptyMessage = "当前您没有可撤单！";
		setContentView(R.layout.trade_withdraw_activity);
		super.onCreateContent(savedInstanceState);
		
		queryType = getIntent().getStringExtra("type");
		navigationId = getIntent().getStringExtra("fromActivity");
		// Set after base setup, so showQueryResult builds rows with the action button.
		itemButtonEnabled = true;
	}

	@Override
	public String getActionName() {
		return "撤单";
	}
	@Override
	protected boolean requestData() {
		showProgressDialog();
		// The query id is set on every reload, which also ends withdraw-result handling.
		functionId = 7787;
		RepurchaseWeituoQuery packet = new RepurchaseWeituoQuery();
		packet.setQueryMode("1");
		packet.setQueryType("0");
		packet.setInfoByParam("srp_kind", "1");
		TradeRequests.sendQuery(packet, requestHandler, true);
		return true;
	}

	@Override
	protected void onReceive(byte[] result, int functionId) {
		// Branches on this.functionId, not on the argument. requestData sets 7787, and the
		// withdraw branch runs only while this.functionId is 28760.
		if (this.functionId == 28760) {
			RzdxWithdrawPacket packet = new RzdxWithdrawPacket(result);
			// Only an empty or "0" error number counts as success. On success requestData reloads the
			// list and resets functionId to 7787.
			if (!"".equals(packet.getErrorNum()) && !"0".equals(packet.getErrorNum())) {
				showMessage(packet.getErrorInfo());
			} else {
				showMessage("撤单委托提交成功！");
				requestData();
			}
		}else if (this.functionId == 7787) {
			// The parsed query is tagged with the argument's id, while dispatch above uses the
			// field.
			tradeQuery = new TradeQuery(result);
			tradeQuery.setFunctionId(functionId);
			 
			if (tradeQuery == null || tradeQuery.getAnsDataObj() == null) {
				return;
			} else if (!StringUtils.isEmpty(tradeQuery.getErrorNo()) && !"0".equals(tradeQuery.getErrorNo())) {
				if (!TextUtils.isEmpty(tradeQuery.getErrorInfo())) {
					showMessage(tradeQuery.getErrorInfo());
				} else {
					showMessage(emptyMessage);
				}
			} else {

				// Example with funder types [01, 05]: type "1" leaves [01] and type "2" leaves
				// [05]; i-- revisits the index that deleteRow shifts into.
				for (int i = 0; i < tradeQuery.getRowCount(); i++) {
					tradeQuery.setIndex(i);
					
					if(queryType.equals("1")){
						if(!("01".equals(tradeQuery.getInfoByParam("funder_type")))) {
							tradeQuery.deleteRow(i);
							i--;
						} 
					} else if(queryType.equals("2")){
						if ("01".equals(tradeQuery.getInfoByParam("funder_type"))) {
							tradeQuery.deleteRow(i);
							i--;
						} 
					}
					
				}
				showQueryResult(tradeQuery);
				if (tradeQuery.getRowCount() == 0) {
					if (!StringUtils.isEmpty(emptyMessage)) {
						showMessage(emptyMessage);
					}
				}
			}
		}
		
	}

	@Override
	protected void onOtherResponse(byte[] result, int functionId) {
		// Other responses go through onReceive, so its functionId dispatch covers them too.
		onReceive(result, functionId);
	}

	@Override
	public View.OnClickListener getButtonClickListener() {
		// Made once and reused, so every row button shares one listener.
		if (clickListener == null) {
			clickListener = new NewWithdrawClickListener(this);
		}
		return clickListener;
	}

	@Override
	public DialogInterface.OnClickListener getPositiveListener() {
		// Unlike the click listener, a new confirm listener is created on each call.
		return new NewWithdrawConfirmListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getCancelListener() {
		return new WithdrawCancelListener(this);
	}

	private View.OnClickListener clickListener;

}
