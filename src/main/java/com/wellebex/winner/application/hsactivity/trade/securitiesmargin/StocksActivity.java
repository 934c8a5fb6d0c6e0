package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.items.QueryItemView;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.TradeRequests;

public class StocksActivity extends
		TradeListActivity<SixInfoViewIncome> {

	@Override
	public void onCreateActivity(Bundle bundle) {
        functionId = 403;
        emptyMessage = "当前您没有持仓！";
        this.setContentView(R.layout.trade_stock_chicang_activity);
        // The asset summary block of the shared holdings layout is hidden on this screen.
        findViewById(R.id.trade_zichan_view).setVisibility(View.GONE);
        getTradeListView().setOnCreateContextMenuListener(this);
        getTradeListView().setTextFilterEnabled(false);
        getTradeListView().requestFocus();
        getTradeListView().requestFocusFromTouch();
        super.onCreateActivity(bundle);

        pageId = "1-21-9-1-7";
        // The summary text views are filled after super returns, so summaryViews must already hold
        // at least three slots.
        summaryViews[0] = (TextView) findViewById(R.id.leftview);
        summaryViews[1] = (TextView) findViewById(R.id.centerview);
        summaryViews[2] = (TextView) findViewById(R.id.rightview);
	}
    
	@Override
	protected boolean doQuery(){
		   showProgressDialog();
	        TradeRequests.queryHoldings(resultHandler, null, true);
	        return true;
	}
	
	@Override
	protected void onItemClick(ListView l, View v, int position, long id) {
	        super.onItemClick(l, v, position, id);
			// The row opens the history-deals page only when config "trade_hold_to_histroy_deal"
			// equals "1" and a pageSwitcher exists.
			if (WinnerApplication.getInstance().getConfig().getString("trade_hold_to_histroy_deal").equals("1")&&pageSwitcher!=null) {
		        QueryItemView item = (QueryItemView) v;
		        TradeQuery query = (TradeQuery)item.getData();
		        // The cursor is moved to the clicked row so that stock_code is read from that row.
		        query.setIndex(position);
				Intent intent = new Intent();
				intent.putExtra("search_fuction_name", "历史成交明细");
				intent.putExtra("search_id", "1-21-9-1-11");
				intent.putExtra("search_code", query.getInfoByParam("stock_code"));
				pageSwitcher.switchTo(intent);
			}
	    }
}
