package com.wellebex.winner.application.widget;

/** Told the tab chosen in a tab row. */
public interface TabChangedListener {
    void onTabChanged(int index);
}
