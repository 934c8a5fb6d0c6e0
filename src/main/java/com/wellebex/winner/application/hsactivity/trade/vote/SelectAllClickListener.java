/*
 * Applies a select-all choice across every StockNetVoteChoiceGroup of a StockNetVote. The clicked
 * view's id picks agree (all_r1), oppose (all_r2) or abstain (all_r3), and the matching select
 * method runs on each group. Any other id does nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.view.View;

import com.wellebex.stockwinner.fzzq.R;

class SelectAllClickListener implements View.OnClickListener {
    final StockNetVote vote;

    SelectAllClickListener(StockNetVote vote) {
        this.vote = vote;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.all_r1) {
            for (StockNetVoteChoiceGroup group : vote.choiceGroups) {
                group.selectAgree();
            }
        } else if (v.getId() == R.id.all_r2) {
            for (StockNetVoteChoiceGroup group : vote.choiceGroups) {
                group.selectOppose();
            }
        } else if (v.getId() == R.id.all_r3) {
            for (StockNetVoteChoiceGroup group : vote.choiceGroups) {
                group.selectAbstain();
            }
        }
    }
}
