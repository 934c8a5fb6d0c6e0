package com.wellebex.winner.application.hsactivity.base.title;

import android.view.ViewGroup;

import java.util.ArrayList;

/** A screen with tabs in its title: their names, the listener of a tap, and where they go. */
public interface TitleConfig {
    String[] getTitleNames();

    ViewClickListener getTitleClickListener();

    /** The view the tabs go in; null puts them under the title. */
    ViewGroup getTitleView();

    ArrayList<Integer> getTitleTypes();
}
