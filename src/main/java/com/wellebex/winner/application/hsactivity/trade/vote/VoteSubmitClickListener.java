/*
 * Collects every answer before submission. Each child of voteContainer that is a
 * ChoiceValueProvider reports a value, the results are joined into a fresh voteBuffer, and a
 * confirmation dialog then hands off to VoteConfirmClickListener.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.winner.advert.StringUtils;

class VoteSubmitClickListener implements View.OnClickListener {
    final StockNetVote vote;

    VoteSubmitClickListener(StockNetVote vote) {
        this.vote = vote;
    }

    @Override
    public void onClick(View v) {
        vote.voteBuffer = new StringBuffer();
        for (int i = 0; i < vote.voteContainer.getChildCount(); i++) {
            View child = vote.voteContainer.getChildAt(i);
            // An empty value means that child has nothing to submit. A leading * marks a valid
            // answer, whose remainder is appended. Any other value is an error message that is
            // shown and stops submission. For example, "*A" then "*B" gives "AB".
            if (child instanceof ChoiceValueProvider) {
                String result = ((ChoiceValueProvider) child).getValue();
                if (StringUtils.isEmpty(result)) {
                    continue;
                }
                if (!result.startsWith("*")) {
                    StringUtils.showMessageDialog(vote, result, null);
                    return;
                }
                vote.voteBuffer.append(result.substring(1));
            }
        }
        new AlertDialog.Builder(vote).setTitle("网络投票").setMessage("确认提交?").setPositiveButton(android.R.string.ok, new VoteConfirmClickListener(this)).setNegativeButton(android.R.string.cancel, null).show();
    }
}
