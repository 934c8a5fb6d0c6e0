/*
 * Keeps the Stock Connect tab menu and the pager in step. Each selected page updates currentTab
 * and the menu's selection, then refreshes that page's hosted activity if it is a list screen. The
 * scroll callbacks do nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.support.v4.view.ViewPager;

import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

/** A page of the Stock Connect tabs comes: its menu entry is selected and a list queries again. */
class HKStockTabPageListener implements ViewPager.OnPageChangeListener {
    final HKStockTabActivity activity;

    HKStockTabPageListener(HKStockTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int index) {
        activity.currentTab = index;
        activity.topMenuBar.select(index);
        // Pages are looked up by letter ids, index 0 as "A", 1 as "B" and 2 as "C", so the pages
        // must be registered with the same letters in the same order.
        Object page = activity.localActivityManager.getActivity(String.valueOf((char) ('A' + index)));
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
