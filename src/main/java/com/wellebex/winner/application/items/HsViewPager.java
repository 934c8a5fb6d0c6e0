/*
 * Holds its own list of page views and gives the pager a new adapter over that list each time the
 * pages are set.
 */
package com.wellebex.winner.application.items;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Pages of views, one beside the other, swiped sideways. */
public class HsViewPager extends ViewPager {
    private final List<View> views = new ArrayList<View>();

    public HsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViews(List<View> pages) {
        views.clear();
        // Only the references are copied, so later changes to the caller's list do not reach the
        // pager.
        views.addAll(pages);
        setAdapter(new TabPagerAdapter(views));
    }
}
