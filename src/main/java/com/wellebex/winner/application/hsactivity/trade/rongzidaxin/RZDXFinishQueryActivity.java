/*
 * Shows finished contract records for a date range. queryByDate sends a RepurchaseHisHetongQuery
 * with srp_kind "1" and the typed dates. onReceive parses the reply, drops every row whose
 * funder_type is "01", and shows the rest, or emptyMessage when none remain. isDateEnabled returns
 * true, so the date inputs stay visible and the dates are always sent.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseHisHetongQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.TradeRequests;

public class RZDXFinishQueryActivity extends TradeWithDateActivity{
	
	// 是否启用日期范围查询
	private  boolean isDateEnabled(){
		// Constant true, so hideDateInput is never reached here; returning false would hide the
		// inputs and stop dates being sent.
		return true;
	}
	
	private void hideDateInput(){
		((ViewGroup)findViewById(R.id.date_input)).setVisibility(View.GONE);
	}
	
	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		// Keep these ahead of super.onCreateContent so they are already set when the base initialization
		// runs.
		navigationId = "1-21-33-9";
		functionId = 7757;
		super.onCreateContent(savedInstanceState);
		
		if(!isDateEnabled()){
			hideDateInput();
		}
	}
	
	@Override
	protected void onReceive(byte[] result, int functionId) {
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

			
			// deleteRow shifts later rows down, so i-- revisits the same index; rows with funder
			// types [01, 02, 01] end as [02].
			for (int i = 0; i < tradeQuery.getRowCount(); i++) {
				tradeQuery.setIndex(i);
				// 去掉放券方类型为 01 的记录
				if("01".equals(tradeQuery.getInfoByParam("funder_type"))) {
					tradeQuery.deleteRow(i);
					i--;
				} 
			}
			
			// The list is refreshed even when empty, so old rows disappear before the empty
			// message appears.
			showQueryResult(tradeQuery);
			if (tradeQuery.getRowCount() == 0) {
				if (!StringUtils.isEmpty(emptyMessage)) {
					showMessage(emptyMessage);
				}
			}
		}
		
	}
	@Override
	protected boolean queryByDate() {
		showProgressDialog();
		// Dates are taken from the views exactly as displayed, with no check here.
		String beginDate = startDateView.getText().toString(); 
		String endDate = endDateView.getText().toString();
		RepurchaseHisHetongQuery fres = new RepurchaseHisHetongQuery();
		if(isDateEnabled()){
		fres.setBeginDate(beginDate);
		fres.setEndDate(endDate);
		}
		
		// srp_kind "1" is sent whether or not dates are set.
		fres.setInfoByParam("srp_kind", "1");
		TradeRequests.sendQuery(fres, requestHandler, true);
		return true;
	}
}
