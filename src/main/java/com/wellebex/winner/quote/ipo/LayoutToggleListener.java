/*
 * Shows the given layout while the compound button is checked and sets it to GONE, which also
 * frees its space, when unchecked.
 */
package com.wellebex.winner.quote.ipo;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

 class LayoutToggleListener implements CompoundButton.OnCheckedChangeListener {

    final IPOLuckyQueryActivity activity;
    final LinearLayout layout;

    LayoutToggleListener(IPOLuckyQueryActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            layout.setVisibility(LinearLayout.VISIBLE);
        } else {
            layout.setVisibility(LinearLayout.GONE);
        }
    }
}
