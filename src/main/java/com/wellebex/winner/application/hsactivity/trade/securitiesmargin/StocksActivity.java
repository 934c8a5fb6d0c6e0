/*
 * Lists holdings as SixInfoViewIncome rows. requestData asks for them through
 * TradeRequests.queryHoldings. When a config switch allows it, a row tap switches through
 * pageSwitcher to the history deal page, searched by that row's stock code.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.TradeRequests;

public class StocksActivity extends
		TradeListActivity<SixInfoViewIncome> {

	@Override
	public void onCreateContent(Bundle bundle) {
        functionId = 403;
        emptyMessage = "当前您没有持仓！";
        this.setContentView(R.layout.trade_stock_chicang_activity);
        // The asset summary area of this layout is hidden. The three summary text views are bound
        // only after the base setup has returned.
        findViewById(R.id.trade_zichan_view).setVisibility(View.GONE);
        getListView().setOnCreateContextMenuListener(this);
        getListView().setTextFilterEnabled(false);
        getListView().requestFocus();
        getListView().requestFocusFromTouch();
        super.onCreateContent(bundle);

        navigationId = "1-21-9-1-7";
        summaryViews[0] = (TextView) findViewById(R.id.leftview);
        summaryViews[1] = (TextView) findViewById(R.id.centerview);
        summaryViews[2] = (TextView) findViewById(R.id.rightview);
	}
    
	@Override
	protected boolean requestData(){
		   showProgressDialog();
	        TradeRequests.queryHoldings(requestHandler, null, true);
	        return true;
	}
	
	@Override
	protected void onItemClicked(ListView l, View v, int position, long id) {
	        super.onItemClicked(l, v, position, id);
			// The jump needs the trade_hold_to_histroy_deal config to equal "1" and a non-null
			// pageSwitcher. equals is called on getConfig's result directly, so that result must
			// not be null.
			if (WinnerApplication.getInstance().getParamConfig().getConfig("trade_hold_to_histroy_deal").equals("1")&&pageSwitcher!=null) {
		        // The tapped view's packet is moved to the tapped position, so stock_code is read
		        // from that row.
		        SixInfoViewIncome item = (SixInfoViewIncome) v;
		        TradeQuery query = item.getPacket();
		        query.setIndex(position);
				Intent intent = new Intent();
				intent.putExtra("search_fuction_name", "历史成交明细");
				intent.putExtra("search_id", "1-21-9-1-11");
				intent.putExtra("search_code", query.getInfoByParam("stock_code"));
				pageSwitcher.switchTo(intent);
			}
	    }
}
