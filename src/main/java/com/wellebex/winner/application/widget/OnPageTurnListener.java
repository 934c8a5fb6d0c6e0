package com.wellebex.winner.application.widget;

/** Hears a list ask for its previous or next page, and its page change. */
public interface OnPageTurnListener {
    void onPreviousPage();

    void onNextPage();

    void onPageChanged(int index, int count);
}
