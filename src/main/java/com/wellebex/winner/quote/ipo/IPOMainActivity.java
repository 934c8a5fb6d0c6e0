/*
 * Opens a menu entry by navigating to its key, with the title passed as an intent extra; a null
 * key opens nothing.
 */
package com.wellebex.winner.quote.ipo;

import android.content.Intent;

import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeMainActivity;

public class IPOMainActivity extends TradeMainActivity {
	
	@Override
	protected void openMenuItem(String key, String title) {
		Intent intent = new Intent();
		intent.putExtra("title", title);
		if (key != null) {
			PageNavigator.navigate(this, key, intent);
		}
	}

}
