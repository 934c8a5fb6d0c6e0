/*
 * Shows the purchase-all view only while index 0 is selected, and sets it to GONE for every other
 * index.
 */
package com.wellebex.winner.quote.ipo;

import android.widget.LinearLayout;

import com.wellebex.winner.application.widget.IndexChangeListener;

class VisibilityCallback implements IndexChangeListener {

    final IPOCalendarActivity activity;

    VisibilityCallback(IPOCalendarActivity activity) {
        this.activity = activity;
    }

    public void onIndexChanged(int index) {
        if (index == 0) {
            activity.purchaseAllView.setVisibility(LinearLayout.VISIBLE);
        } else {
            activity.purchaseAllView.setVisibility(LinearLayout.GONE);
        }
    }
}
