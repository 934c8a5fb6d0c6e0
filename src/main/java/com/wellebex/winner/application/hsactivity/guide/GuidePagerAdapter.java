package com.wellebex.winner.application.hsactivity.guide;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Pages the guide's views. */
class GuidePagerAdapter extends PagerAdapter {
	final GuideActivity activity;
	final List<View> views;

	GuidePagerAdapter(GuideActivity activity, List<View> views) {
		this.activity = activity;
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
