package com.wellebex.winner.application.widget;

/** Hears the index of the page that a tab pager comes to. */
public interface IndexChangeListener {
    void onIndexChanged(int index);
}
