/*
 * Keeps StockTabActivity's state in step with its ViewPager. When a page is selected, it records
 * the index, selects the menu entry and refreshes the page if it is a list. Scroll callbacks do
 * nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.support.v4.view.ViewPager;

import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

/** A page of the stock tabs comes: its menu entry is selected and a list queries again. */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final StockTabActivity activity;

    TabPageChangeListener(StockTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int index) {
        activity.currentIndex = index;
        activity.menuBar.select(index);
        // Pages are looked up by letter, starting at 'A': index 0 finds "A" and index 2 finds "C".
        Object page = activity.activityManager.getActivity(String.valueOf((char) ('A' + index)));
        // Only list pages are refreshed; other pages are just selected.
        if (page instanceof TradeAbstractListActivity) {
            ((TradeAbstractListActivity) page).refreshData();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
