/*
 * Defers adding the given list of vote groups to StockNetVote until run, so that a caller can post
 * it to the UI thread.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import java.util.List;

class VoteListRunnable implements Runnable {
    final StockNetVote vote;
    final List list;

    VoteListRunnable(StockNetVote vote, List list) {
        this.vote = vote;
        this.list = list;
    }

    @Override
    public void run() {
        vote.addVoteGroups(list);
    }
}
