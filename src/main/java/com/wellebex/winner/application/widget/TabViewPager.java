package com.wellebex.winner.application.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pages of a TabView's tabs: a tapped tab shows its page, a page swiped to marks its tab, and the
 * page callback hears the index of the page shown.
 */
public class TabViewPager extends ViewPager {
    private TabView tabView;
    private IndexChangeListener pageCallback;

    public TabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (tabView != null) {
                    tabView.select(position);
                }
                if (pageCallback != null) {
                    pageCallback.onIndexChanged(position);
                }
            }
        });
    }

    public void setTabView(TabView tabView) {
        this.tabView = tabView;
        tabView.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentItem(position);
            }
        });
    }

    public void setPageCallback(IndexChangeListener pageCallback) {
        this.pageCallback = pageCallback;
    }
}
