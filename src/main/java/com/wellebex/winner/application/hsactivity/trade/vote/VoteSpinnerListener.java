/*
 * Reacts to a code picked in codeSpinner by clearing the meeting sequence, exchange type and stock
 * account held by StockNetVote. It then requests the motions for the meeting_seq intent extra,
 * using the second colon-separated field of the selected entry.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.view.View;
import android.widget.AdapterView;

class VoteSpinnerListener implements AdapterView.OnItemSelectedListener {
    final StockNetVote vote;

    VoteSpinnerListener(StockNetVote vote) {
        this.vote = vote;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        vote.meetingSeq = "";
        vote.exchangeType = "";
        vote.stockAccount = "";
        String selected = vote.codeSpinner.getSelectedItem().toString();
        // The code is the field after the first colon, so "name:123" sends "123".
        vote.requestStockMotion(vote.getIntent().getStringExtra("meeting_seq"), selected.split(":")[1]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
