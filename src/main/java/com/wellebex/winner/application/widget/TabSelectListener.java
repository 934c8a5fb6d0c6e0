/*
 * Hears the position of a tab that is tapped or selected in a tab row.
 */
package com.wellebex.winner.application.widget;

public interface TabSelectListener {
    void onPageSelected(int position);
}
