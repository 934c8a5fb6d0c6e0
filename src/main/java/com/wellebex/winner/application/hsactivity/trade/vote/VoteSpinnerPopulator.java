/*
 * Fills codeSpinner from the values of codeDescriptions, in the map's iteration order, using the
 * standard spinner item and dropdown layouts. A null or empty map leaves the spinner's current
 * adapter in place. As a Runnable, it can be posted to the UI thread.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.widget.ArrayAdapter;

class VoteSpinnerPopulator implements Runnable {
    final StockNetVote vote;

    VoteSpinnerPopulator(StockNetVote vote) {
        this.vote = vote;
    }

    @Override
    public void run() {
        if (vote.codeDescriptions != null && vote.codeDescriptions.size() > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(vote, android.R.layout.simple_spinner_item, vote.codeDescriptions.values().toArray(new String[vote.codeDescriptions.size()]));
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            vote.codeSpinner.setAdapter(adapter);
        }
    }
}
