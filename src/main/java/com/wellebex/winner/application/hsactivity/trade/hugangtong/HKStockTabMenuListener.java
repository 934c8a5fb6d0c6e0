package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import com.wellebex.winner.application.hsactivity.info.item.ScrollMenuBar;

/** A tap on the Stock Connect tabs' menu shows its page. */
class HKStockTabMenuListener implements ScrollMenuBar.OnMenuClickListener {
    final HKStockTabActivity activity;

    HKStockTabMenuListener(HKStockTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuClick(int index) {
        activity.viewPager.setCurrentItem(index);
    }
}
