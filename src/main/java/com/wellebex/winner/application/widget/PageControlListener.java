package com.wellebex.winner.application.widget;

/** Hears the buttons of a paged list. */
public interface PageControlListener {
    void onPreviousPage();

    void onNextPage();
}
