/*
 * Lists contracts by a query_type read from the launching intent, defaulting to "0". queryByDate
 * sends a 112/28501 query with that type. Only when the type is "1" and
 * margin_finish_contract_ishistory is true are the date options shown and their begin and end
 * dates sent.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.TradeRequests;

/**
 * 未了结合约和已了结合约Activity
 */
public class UnFinishContractQueryActivity extends
		TradeWithDateActivity {

	protected String queryType = "0";
	protected int titleResId = R.string.rr_wljhy;
	
	@Override
	public void onCreateContent(Bundle bundle) {

		String queryTypeString = getIntent().getStringExtra("query_type");
		// An absent or empty extra keeps the defaults "0" and rr_wljhy. Any other value replaces
		// the type, but only "1" also switches the title to rr_yljhy.
		if (!TextUtils.isEmpty(queryTypeString)) {
			queryType = queryTypeString;
			if (queryType.equals("1")) {
				titleResId = R.string.rr_yljhy;
			}
		}

		functionId = 28501;

		// queryType and the title are settled before super.onCreateContent.
		super.onCreateContent(bundle);
		if (queryType.equals("1")
				&& WinnerApplication.getInstance().getParamConfig().getBoolean(
						"margin_finish_contract_ishistory")) {
			queryOptionView.setVisibility(View.VISIBLE);
		} else {
			queryOptionView.setVisibility(View.GONE);
		}

	}

	@Override
	protected boolean queryByDate() {
		showProgressDialog();

		TradeQuery query = new TradeQuery(112, 28501);
		query.setInfoByParam("query_type", queryType);

		if("1".equals(queryType) &&
				WinnerApplication.getInstance().getParamConfig()
				.getBoolean("margin_finish_contract_ishistory")){
		query.setInfoByParam("begin_date", startDateView.getText()
				.toString());
		query.setInfoByParam("end_date", endDateView.getText().toString());
		}

		TradeRequests.sendQuery(query, requestHandler, true);
		return true;
	}

	@Override
	public CharSequence getPageTitle() {
		return getResources().getString(titleResId);
	}
}
