/*
 * Pages the guide's views through the inherited tab pager adapter and keeps the guide screen for
 * its members.
 */
package com.wellebex.winner.application.hsactivity.guide;

import android.view.View;

import com.wellebex.winner.application.items.TabPagerAdapter;

import java.util.List;

/** Pages the guide's views. */
class GuidePagerAdapter extends TabPagerAdapter {
	final GuideActivity activity;

	GuidePagerAdapter(GuideActivity activity, List<View> views) {
		super(views);
		this.activity = activity;
	}
}
