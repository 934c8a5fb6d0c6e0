/*
 * Shows the account's fund rows in a list with one tab for each currency code found in the reply.
 * requestData sends the money query only while no reply is cached. onReceive stores the reply in
 * tradeQuery and adds tabs for money_type values 0, 1 and 2. It then calls filterByMoneyType with
 * the type taken from the intent, and filterByMoneyType builds the adapter from the first row
 * whose money_type matches.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.application.widget.HsTabView;
import com.wellebex.winner.application.widget.TabChangedListener;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.advert.CountdownHelper;

public class STMoneyActivity extends TradeAbstractListActivity {
	/**
	 * Currency code being shown; it starts from the money_type_key extra (default 0) and is
	 * replaced on each filterByMoneyType call.
	 */
	protected int moneyType;
	
	private HsTabView tabView;
	private TabChangedListener tabListener=new MoneyTabListener(this);
	
	/**
	 * These flags keep each currency tab from being added twice when several rows or later replies
	 * carry the same money_type.
	 */
	boolean hasRenMinBiTab=false;
	boolean hasMeiYuanTab=false;
	boolean hasGangBiTab=false;
	
	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		functionId=405;
		
		if(WinnerApplication.getInstance().getTradeConfig().useFunctionSet1500()){
			functionId=1508;
		}
		setContentView(R.layout.trade_stock_money_activity);
		moneyType=getIntent().getIntExtra("money_type_key", 0);
		tabView=(HsTabView)findViewById(R.id.tabview);
		tabView.setOnTabChangedListener(tabListener);
		navigationId="1-21-4-7";
	}

	@Override
	protected void onReceive(byte[] result, int functionId) {
		tradeQuery = new TradeQuery(result);
		tradeQuery.setFunctionId(functionId);
		if(tradeQuery==null||tradeQuery.getAnsDataObj()==null){
			return;
		}
		for(int i=0;i<tradeQuery.getRowCount();i++){
			tradeQuery.setIndex(i);
			String flag=tradeQuery.getInfoByParam("money_type");
			try{
				int f=Integer.parseInt(flag);
				if(f==0&&!hasRenMinBiTab){
					hasRenMinBiTab=true;
					tabView.addTab(R.string.mt_RenMinBi, android.R.id.list);
				}else if(1==f&&!hasMeiYuanTab){
					hasMeiYuanTab=true;
					tabView.addTab(R.string.mt_MeiYuan, android.R.id.list);
				}else if(2==f&&!hasGangBiTab){
					hasGangBiTab=true;
					tabView.addTab(R.string.mt_GangBi, android.R.id.list);
				}
			}catch(Exception e){
			}
		}
		// With fewer than two rows there is at most one currency, so the tab strip is hidden; a
		// single row with money_type 0 adds its tab and then hides it.
		if(tradeQuery.getRowCount()<2){
			tabView.hideTabs();
		}
		filterByMoneyType(moneyType);
	}

	@Override
	protected void onItemClicked(ListView l, View v, int position, long id) {
	}
	
	final void filterByMoneyType(int type){
		try {
			updateAdapter(null);
		} catch (Exception e1) {
		}
		moneyType=type;
		if(tradeQuery!=null){
			for(int i=0;i<tradeQuery.getRowCount();i++){
				tradeQuery.setIndex(i);
				String flag=tradeQuery.getInfoByParam("money_type");
				int f=-1;
				try{
					f=Integer.parseInt(flag);
				}catch(Exception e){
				}
				// Only the last row gets this fallback: if its money_type is missing or not a
				// number, it counts as a match for the current type.
				if(f==-1&&i==tradeQuery.getRowCount()-1){
					f=moneyType;
				}
				if(f==moneyType){
					// The adapter receives the whole query with its index left on the matching
					// row, and the loop stops at the first match.
					updateAdapter(CountdownHelper.createListAdapter(getApplicationContext(), tradeQuery));
					break;
				}
			}
			if(tradeQuery.getRowCount()==0){
				showMessage("没有该种资金信息");
				updateAdapter(null);
			}
		}else{
			// No reply is cached yet, so the rows are fetched now and this filter runs again from
			// onReceive.
			requestData();//request
		}
	}

	@Override
	protected boolean requestData() {
		if (tradeQuery != null) {
			return false;
		} else {
			showProgressDialog();
			TradeRequests.queryMoney(requestHandler);
			return true;
		}
	}
}
