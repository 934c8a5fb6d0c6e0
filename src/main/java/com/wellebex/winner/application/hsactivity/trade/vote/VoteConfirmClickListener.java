/*
 * Runs when the submit confirmation is accepted. It takes the meeting sequence held on the vote
 * screen, falls back to the meeting_seq intent extra when that is empty, and submits it together
 * with the answers collected in voteBuffer.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.content.DialogInterface;

import com.wellebex.winner.advert.StringUtils;

class VoteConfirmClickListener implements DialogInterface.OnClickListener {
    final VoteSubmitClickListener submitListener;

    VoteConfirmClickListener(VoteSubmitClickListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String seq = submitListener.vote.meetingSeq;
        if (StringUtils.isEmpty(submitListener.vote.meetingSeq)) {
            seq = submitListener.vote.getIntent().getStringExtra("meeting_seq");
        }
        submitListener.vote.submitVote(seq, submitListener.vote.voteBuffer.toString());
    }
}
