/*
 * Handles an item action by calling onMenuItemSelected, then, unless isCurrentPage or
 * handleItemClick claims the item, either starting a trade with the item's trade parameter or
 * navigating by its action string.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;

import com.wellebex.winner.advert.ActivityLauncher;
import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.application.hsactivity.base.listener.ItemActionListener;
import com.wellebex.winner.model.TradeItem;

/* 列表点击行为的处理 */
class ItemActionHandler implements ItemActionListener {
	final AbstractActivity activity;

	ItemActionHandler(AbstractActivity activity) {
		super();
		this.activity = activity;
	}

	public void onItemAction(TradeItem item, View view) {
		// A null view counts as enabled, so calls made without a view still go through.
		if (view == null || view.isEnabled()) {
			this.activity.onMenuItemSelected();
			String action = item.getAction();
			if (!AbstractActivity.isCurrentPage(this.activity, item)
					&& !this.activity.handleItemClick(view, item)) {
				if ((action == null) || (!action.equals("trade"))) {
					if (action != null) {
						PageNavigator.navigate(this.activity, action);
					}
				} else {
					ActivityLauncher.launchTrade(this.activity, item.getTradeParam());
				}
			}
		}
	}
}
