/*
 * Shows the stock option trade screen by embedding a WinnerTradeTablePage as a local child
 * activity inside the content area. onCreateContent starts the child with activity id 1-21-24-2-3
 * and isview true, then puts the child's window in place of contentLayout's views. onDestroy tears
 * the child down before the parent. The title bar shows only the home button, and the menu comes
 * from the menu config for this account type and activity.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeMainActivity;
import com.wellebex.winner.model.TradeItem;
import com.wellebex.winner.model.menu.TradeMenuItem;

import java.util.ArrayList;
import java.util.List;

public class OptionTradeActivity extends TradeMainActivity{

	private LocalActivityManager activityManager;

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);
		// Passing true runs the manager in single mode, with one child active at a time.
		activityManager = new LocalActivityManager(this, true);
		Bundle bundle = null;
		if (savedInstanceState != null) {
			// With no saved state the bundle stays null and the child is created fresh.
			bundle = savedInstanceState.getBundle("android:states");
		}
		activityManager.dispatchCreate(bundle);
		Intent intent = new Intent(this, WinnerTradeTablePage.class);
		intent.putExtra("isview", "true");
		intent.putExtra("activity_id", "1-21-24-2-3");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Window window = activityManager.startActivity("one", intent);
		
		View view = window.getDecorView();
		// Existing views are removed first, so only the child's decor view fills the content area.
		contentLayout.removeAllViews();
		contentLayout.addView(view);
	}
	
	@Override
	protected boolean setupTitleBar() {
		
		super.setupTitleBar();
		rightTitleView.setVisibility(View.GONE);
		leftTitleView.setVisibility(View.GONE);
		homeTitleView.setVisibility(View.VISIBLE);
		return true;
	}

	/** The page shows the embedded table in place of the menu's grid: the option functions are its bottom menu. */
	@Override
	protected List<TradeItem> getMenuItems() {
		List<TradeItem> items = new ArrayList<TradeItem>();
		for (TradeMenuItem item : getWinnerApplication().getMenuConfig().getMenuItems(getAccountTypeKey(), getActivityId(), null)) {
			// Each item carries only its title and id, with icon 0 and null for the other two
			// values.
			items.add(new TradeItem(item.getTitle(), 0, item.getId(), null, null));
		}
		return items;
	}

	@Override
	public CharSequence getCustomTitle() {
		
		return "股票期权";
	}

	@Override
	protected void onDestroy() {
		// The child is destroyed first, and isFinishing tells it whether this teardown is final.
		activityManager.dispatchDestroy(isFinishing());
		super.onDestroy();
	}
}
