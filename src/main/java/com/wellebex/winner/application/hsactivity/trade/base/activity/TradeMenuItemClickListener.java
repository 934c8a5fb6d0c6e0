/*
 * Opens the tapped trade menu entry by its id and title, unless a swipe is in progress.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.model.menu.TradeMenuItem;

class TradeMenuItemClickListener implements AdapterView.OnItemClickListener {
    final TradeMainActivity activity;

    TradeMenuItemClickListener(TradeMainActivity tradeMainActivity) {
        this.activity = tradeMainActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // TradeMainSwipeListener sets swiping, so a tap that ends a page swipe does not also open
        // an entry.
        if (!this.activity.swiping) {
            // The adapter must hold TradeMenuItem objects; anything else fails this cast.
            TradeMenuItem menuItem = (TradeMenuItem) parent.getAdapter().getItem(position);
            this.activity.openMenuItem(menuItem.getId(), menuItem.getTitle());
        }
    }
}
