package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.winner.application.widget.TabChangedListener;

/** A currency tab shows the funds of its currency: the tabs stand for RMB (0), USD (1) and HKD (2) in that order. */
class MoneyTabListener implements TabChangedListener {
	final STMoneyActivity activity;

	MoneyTabListener(STMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(int index) {
		boolean[] present = { activity.hasRenMinBiTab, activity.hasMeiYuanTab, activity.hasGangBiTab };
		for (int type = 0, tab = 0; type < present.length; type++) {
			if (present[type] && tab++ == index) {
				activity.filterByMoneyType(type);
				return;
			}
		}
	}
}
