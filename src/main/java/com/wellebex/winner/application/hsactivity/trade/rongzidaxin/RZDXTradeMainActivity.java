/*
 * Opens a menu page through PageNavigator with an Intent that carries the title, the source page
 * id and, for some pages, a type.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.Intent;

import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeMainActivity;
import com.wellebex.winner.application.navigation.PageNavigator;

/**
 * 融资大信交易主界面.
 */
public class RZDXTradeMainActivity extends TradeMainActivity{
	
	@Override
	protected void openMenuItem(String pageId,String strPageName) {
		Intent intentData = new Intent();
		intentData.putExtra("title", strPageName);
		// Prefix match: "1-21-33-9" gets "1", and ids outside both prefixes carry no type extra.
		if(pageId.startsWith("1-21-33")) {
			intentData.putExtra("type", "1");
		}else if(pageId.startsWith("1-21-34")) {
			intentData.putExtra("type", "2");
		}
		intentData.putExtra("fromActivity", pageId);
		PageNavigator.navigate(this, pageId, intentData);
	}
	
}
