/*
 * Forwards an item action to the list activity, always calling beforeItemClick before
 * handleItemClick and, unlike the other item handlers, without checking whether the view is
 * enabled.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;

import com.wellebex.winner.application.hsactivity.base.listener.ItemActionListener;
import com.wellebex.winner.model.TradeItem;

class ItemSelectHandler implements ItemActionListener {
	final AbstractBaseHListActivity activity;

	ItemSelectHandler(AbstractBaseHListActivity activity) {
		this.activity = activity;
	}

	public void onItemAction(TradeItem item, View view) {
		this.activity.beforeItemClick();
		this.activity.handleItemClick(view, item);
	}
}
