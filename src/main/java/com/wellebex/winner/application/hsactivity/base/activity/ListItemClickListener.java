/*
 * Adapts AdapterView clicks to the list activity: it reads the TradeItem at the clicked position
 * and, when the view is null or enabled, calls beforeItemClick and then handleItemClick.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.model.TradeItem;

class ListItemClickListener implements AdapterView.OnItemClickListener {
	final AbstractBaseHListActivity activity;

	ListItemClickListener(AbstractBaseHListActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TradeItem item = (TradeItem) parent.getItemAtPosition(position);
		if (view == null || view.isEnabled()) {
			this.activity.beforeItemClick();
			this.activity.handleItemClick(view, item);
		}
	}
}
