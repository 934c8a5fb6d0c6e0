package com.wellebex.winner.application.hsactivity.trade.vote;

import android.view.View;

class ClearCheckClickListener implements View.OnClickListener {
    final StockNetVoteChoiceGroup group;

    ClearCheckClickListener(StockNetVoteChoiceGroup group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // Clears only the group-wide row. The children keep their choices, because unchecking is
        // not propagated.
        group.allChoiceGroup.clearCheck();
    }
}
