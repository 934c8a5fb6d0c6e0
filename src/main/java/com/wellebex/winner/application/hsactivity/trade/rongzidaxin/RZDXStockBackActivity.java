/*
 * Lists repurchase contracts that can be redeemed (type "1", label 赎回) or bought back (type "2",
 * label 购回). The type comes from the intent's "type" extra. requestData sends a contract query
 * with funder_no set to that type. onOtherResponse filters the reply with function id 7786 and
 * shows it. Row buttons are enabled and use StockBackClickListener, and dialogs use the confirm
 * and cancel listeners. When functionId is 7798, onReceive reports the pre-down confirm result and
 * then queries the list again.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseHetongQuery;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.RzdxPreDownConfirmPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.TradeRequests;

public class RZDXStockBackActivity extends TradeListActivity<SixInfoButtonViewBsName> {

	/**
	 * Created on first request and reused for every row button.
	 */
	protected View.OnClickListener clickListener;
	String fundingType = "1";  
	/**显示的操作名称*/
	String actionName = "赎回";
	protected int selectedRow;
	/** Set by the older repurchase screen, whose list is of the repurchases to withdraw. */
	boolean withdrawMode;

	@Override
	public String getActionName() {
		return actionName;
	}

	@Override
	protected boolean requestData() {
		showProgressDialog();
		RepurchaseHetongQuery query = new RepurchaseHetongQuery();
		query.setQueryType("1");
		query.setSrpKind("1");
		// The funding type is sent as funder_no, and the reply is filtered on funder_no again.
		query.setInfoByParam("funder_no", fundingType);
		TradeRequests.sendQuery(query, this.requestHandler, true);
		return true;
	}

	@Override
	public View.OnClickListener getButtonClickListener() {
		if (this.clickListener == null) {
			clickListener = new StockBackClickListener(this);
		}
		return this.clickListener;
	}
	
	@Override
	protected void onReceive(byte data[], int id) {
		// When functionId is 7798, the reply is read as the result of the pre-down confirm
		// instead of a list.
		if (functionId == 7798) {
			RzdxPreDownConfirmPacket confirmPacket = new RzdxPreDownConfirmPacket(data);
			// Success here means an error number of exactly "" or "0".
			if (("".equals(confirmPacket.getErrorNum())) || ("0".equals(confirmPacket.getErrorNum()))) {
				showMessage("购回委托提交成功！");
			} else {
				this.showMessage(confirmPacket.getErrorInfo());
			}
			// The list is re-queried after success and after failure alike, so it shows the state
			// left by the submission.
			this.requestData();
		} else
			super.onReceive(data, id);

	}

	@Override
	protected void onOtherResponse(byte[] data, int id) {
		if (id == 7786) {
			tradeQuery = new TradeQuery(data);
			tradeQuery.setFunctionId(id);
			if ((tradeQuery != null) && (tradeQuery.getAnsDataObj() != null)) {
				if ((StringUtils.isEmpty(tradeQuery.getErrorNo()))
						|| ("0".equals(tradeQuery.getErrorNo()))) {

					// 按 funder_no 过滤，并只保留合同号一致的记录
					for (int j = 0; j < tradeQuery.getRowCount(); j++) {
						tradeQuery.setIndex(j);
						if ( fundingType.equals("1")){
							// For type "1", a row is dropped when its funder_no is "2" or its
							// join_contract_id differs from its contract_id. A row with
							// contract_id C1 and join_contract_id C1 stays, while join_contract_id
							// C2 removes it.
							if ( tradeQuery.getInfoByParam("funder_no").equals("2") ||
									! tradeQuery.getInfoByParam("join_contract_id").equals( tradeQuery.getInfoByParam("contract_id")) ){
								tradeQuery.deleteRow(j);
								// j steps back because deleting row j moves the next row into that
								// slot.
								j--;
							}
						}else if ( fundingType.equals("2")){
							// Type "2" mirrors type "1" and drops rows whose funder_no is "1".
							if ( tradeQuery.getInfoByParam("funder_no").equals("1") ||
									! tradeQuery.getInfoByParam("join_contract_id").equals( tradeQuery.getInfoByParam("contract_id")) ){
								tradeQuery.deleteRow(j);
								j--;
							}
						}
					}

					showQueryResult(tradeQuery);

					if ((tradeQuery.getRowCount() == 0)
							&& (!StringUtils.isEmpty(emptyMessage))) {
						showMessage(emptyMessage);
					}
				} else if (!TextUtils.isEmpty(tradeQuery.getErrorInfo())) {
					showMessage(tradeQuery.getErrorInfo());
				}else {
					showMessage(emptyMessage);
				}

			}

		}
	}

	@Override
	public DialogInterface.OnClickListener getPositiveListener() {
		// A new listener is returned on every call.
		return new StockBackConfirmListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getCancelListener() {
		return new StockBackCancelListener(this);
	}

	@Override
	public void onCreateContent(Bundle icicle) {
		// Default set before super.onCreateContent. It is replaced below once the type is known. A type
		// other than "1" or "2" keeps this message with the 赎回 label.
		emptyMessage = "当前您没有可购回订单！";
		setContentView(R.layout.trade_withdraw_activity);
		super.onCreateContent(icicle);
		// Read after super.onCreateContent, so the type is only known from this point on.
		fundingType = getIntent().getStringExtra("type");
		navigationId = getIntent().getStringExtra("fromActivity");
		// Enables the per-row action button, whose clicks go to getButtonClickListener.
		itemButtonEnabled = true;
		if ( fundingType.equals("1")){
			actionName = "赎回";
			emptyMessage = "当前您没有可赎回订单！";
		}else if ( fundingType.equals("2")){
			actionName = "购回";
			emptyMessage = "当前您没有可购回订单！";
		}
	}
}
