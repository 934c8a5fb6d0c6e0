/*
 * Sends a tap on one of the card page's three buttons to the page its id maps to, through
 * PageNavigator; other ids do nothing.
 */
package com.wellebex.winner.application.hsactivity.goldenidea;

import android.view.View;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.navigation.PageNavigator;

/** The card page's buttons: apply for a card ("1-47-1"), activate one ("1-47-2"), or log in with one ("1-47"). */
class CardInfoClickListener implements View.OnClickListener {
    final GoldenIdeaCardActivity activity;

    CardInfoClickListener(GoldenIdeaCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each branch passes only the page id, with no extras, so the target page starts without
        // data from this one.
        if (v.getId() == R.id.button_apply) {
            PageNavigator.navigate(activity, "1-47-1");
        } else if (v.getId() == R.id.button_active) {
            PageNavigator.navigate(activity, "1-47-2");
        } else if (v.getId() == R.id.button_login) {
            PageNavigator.navigate(activity, "1-47");
        }
    }
}
