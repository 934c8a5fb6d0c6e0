/*
 * When a button with id r1, r2 or r3 becomes checked, checks the matching button (button1, button2
 * or button3) on every ChoiceItemView in the group's childOptions, so one choice sets the same
 * answer on all items.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.widget.CompoundButton;

import com.wellebex.stockwinner.fzzq.R;

class ChoiceCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final StockNetVoteChoiceGroup group;

    ChoiceCheckedListener(StockNetVoteChoiceGroup group) {
        this.group = group;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Uncheck events are ignored, so clearing a button never clears the items.
        if (isChecked) {
            if (buttonView.getId() == R.id.r1) {
                for (ChoiceItemView view : group.childOptions) {
                    view.button1.setChecked(true);
                }
            } else if (buttonView.getId() == R.id.r2) {
                for (ChoiceItemView view : group.childOptions) {
                    view.button2.setChecked(true);
                }
            } else if (buttonView.getId() == R.id.r3) {
                for (ChoiceItemView view : group.childOptions) {
                    view.button3.setChecked(true);
                }
            }
        }
    }
}
