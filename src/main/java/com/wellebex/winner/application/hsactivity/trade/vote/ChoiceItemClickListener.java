/*
 * Clicking one item's answer clears that item's extra radio group and the group-wide choice row,
 * so no select-all mark stays showing.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.view.View;

class ChoiceItemClickListener implements View.OnClickListener {
    final ChoiceItemView item;

    ChoiceItemClickListener(ChoiceItemView item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.extraRadioGroup.clearCheck();
        item.group.allChoiceGroup.clearCheck();
    }
}
