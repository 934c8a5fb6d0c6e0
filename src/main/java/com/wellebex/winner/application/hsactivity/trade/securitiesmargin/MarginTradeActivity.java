/*
 * Main menu for margin trading. On creation it asks for guarantee stocks and credit assets only
 * when the current session holds none, and the replies go to MarginTradeHandler. openMenuItem maps
 * margin menu ids to navigator extras. When the configuration allows a guarantee transfer, it
 * redirects to item 1-21-9-4-6 with a login flag. The alt view hides the menu and toolbar, and the
 * dialog buttons use margin-specific listeners.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeMainActivity;
import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.network.TradeRequests;

public class MarginTradeActivity extends TradeMainActivity {
	/**
	 * Receives the replies of the guarantee-stock and credit-asset queries sent in
	 * onCreateContent.
	 */
	private Handler handler = new MarginTradeHandler(this);
	
	/**
	 * 判断 是否开通 担保物转入 功能
	 */
	public boolean canSubmitGuarantee() {
		// True only for a config value of 0 or 4 while the session has no guarantee account; a
		// value of 4 with an account set gives false.
		int margin_guarantee_submit_status = WinnerApplication.getInstance().getParamConfig().getInt("margin_guarantee_submit");
		if (!(margin_guarantee_submit_status == 0 || margin_guarantee_submit_status == 4))
			return false;
		return WinnerApplication.getInstance().getTradeManager().getCurrentSession().getGuaranteeAccount() == null;
	}

	/**
	 * 判断 是否开通 担保物转出 功能
	 */
	public boolean canBackGuarantee() {
		// Same rule as canSubmitGuarantee, read from margin_guarantee_back.
		int margin_guarantee_back_status = WinnerApplication.getInstance().getParamConfig().getInt("margin_guarantee_back");
		if (!(margin_guarantee_back_status == 0 || margin_guarantee_back_status == 4))
			return false;
		return WinnerApplication.getInstance().getTradeManager().getCurrentSession().getGuaranteeAccount() == null;		
	}

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);
		// Each query is sent only when the session holds no value for it; the guarantee-stock
		// query is passed 3.
		if(WinnerApplication.getInstance().getTradeManager().getCurrentSession().getGuaranteeStocks() == null)
			TradeRequests.queryGuaranteeStocks(handler, 3);
		if(WinnerApplication.getInstance().getTradeManager().getCurrentSession().getCreditAssets() == null)
			TradeRequests.queryCreditAssets(handler);
	}

	@Override
	protected void openMenuItem(String item, String title) {
		Intent intent = new Intent();
		intent.putExtra("title", title);
		if(item != null){
			// Transfer-in and transfer-out both reroute to 1-21-9-4-6 with dbw_login true or false
			// when allowed. Otherwise the item stays, and dbw carries the direction.
			if(item.equals("1-21-9-4-1")){
				if(canSubmitGuarantee()){
					intent.putExtra("dbw_login", true);
					item = "1-21-9-4-6";					
				}
				else
					intent.putExtra("dbw", true);
			}else
			if(item.equals("1-21-9-4-2")){
				if(canBackGuarantee()){
					intent.putExtra("dbw_login", false);
					item = "1-21-9-4-6";
				}
				else
					intent.putExtra("dbw", false);
			}else
			if(item.equals("1-21-9-5-13"))
				intent.putExtra("page_title", "1-21-9-5-13");
			else if(item.equals("1-21-9-5-5"))
				intent.putExtra("query_type", "0");
			else if(item.equals("1-21-9-5-4"))
				intent.putExtra("query_type", "1");
			else 
			if(item.equals("1-21-9-2-9"))
				intent.putExtra("rzwlj", true);
			else if(item.equals("1-21-9-2-10"))
				intent.putExtra("rzwlj", false);
			else if(item.equals("1-21-9-3-10"))
				intent.putExtra("rqwlj", true);
			else if(item.equals("1-21-9-3-11"))
				intent.putExtra("rqwlj", false);
		}
		PageNavigator.navigate(this, item, intent);
	}

	@Override
	protected boolean showAltView() {
		// The base result is ignored; the alt layout is always shown and true returned.
		super.showAltView();
		menuLayout.setVisibility(View.GONE);		
		toolbarLayout.setVisibility(View.GONE);
		altLayout.setVisibility(View.VISIBLE);
		return true;
	}
	
	
	@Override
	public DialogInterface.OnClickListener getPositiveListener() {
		return new MarginConfirmListener(this);
	}
	@Override
	public DialogInterface.OnClickListener getCancelListener() {
		return new MarginCancelListener(this);
	}
}
