/*
 * Copies a price picked elsewhere into the entrust view, but only while an item is loaded and the
 * text parses as a number.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import com.wellebex.winner.application.hsactivity.trade.base.items.PriceChangeListener;

class EntrustPriceWatcher implements PriceChangeListener {
    final EntrustActivity activity;

    EntrustPriceWatcher(EntrustActivity entrustActivity) {
        this.activity = entrustActivity;
    }

    @Override
    public void onPriceSelected(String newPrice, int direction) {
        if (this.activity.currentItem != null) {
            try {
                // Only numeric prices are passed on
                Double.parseDouble(newPrice);
                this.activity.entrustView.setPrice(newPrice);
            } catch (Exception e) {
            }
        }
    }
}
