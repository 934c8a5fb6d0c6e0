package com.wellebex.winner.application.hsactivity.trade.newstock;

import com.wellebex.winner.application.hsactivity.info.item.ScrollMenuBar;

/** A tap on the stock tabs' menu shows its page. */
class MenuBarClickListener implements ScrollMenuBar.OnMenuClickListener {
    final StockTabActivity activity;

    MenuBarClickListener(StockTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuClick(int index) {
        activity.viewPager.setCurrentItem(index);
    }
}
