package com.wellebex.winner.application.hsactivity.home.components;

import android.app.Activity;

import com.wellebex.winner.application.widget.TabPage;

/** Makes the pages of a tabbed screen. */
public class TabPageFactory {
    private final Activity activity;

    public TabPageFactory(Activity activity) {
        this.activity = activity;
    }

    /** A page holding as many columns as asked. */
    public TabPage create(int columns) {
        TabPage page = new TabPage(activity);
        page.setWeightSum(columns);
        return page;
    }
}
