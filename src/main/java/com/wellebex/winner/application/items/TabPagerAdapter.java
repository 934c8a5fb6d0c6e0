/*
 * Serves a fixed list of views as pager pages, with each page's key being the view itself.
 */
package com.wellebex.winner.application.items;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** The pages of a tab pager: one view each. */
public class TabPagerAdapter extends PagerAdapter {
    /**
     * Empty by default, so getCount is 0 until views are given.
     */
    private List<View> views = new ArrayList<View>();

    public TabPagerAdapter() {
    }

    public TabPagerAdapter(List<View> views) {
        // The list is held by reference, not copied, so the caller's later changes to it are seen
        // here.
        this.views = views;
    }

    public void setViews(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches the object returned by instantiateItem, which is the view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent, and addView throws if it still has one, so the view is
        // detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
