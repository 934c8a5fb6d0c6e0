package com.wellebex.winner.application.hsactivity.trade.vote;

import android.view.View;
import android.widget.AdapterView;

class VoteSpinnerListener implements AdapterView.OnItemSelectedListener {
    final StockNetVote vote;

    VoteSpinnerListener(StockNetVote vote) {
        this.vote = vote;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // Clears the previous selection's meeting, exchange and account, so a submit does not
        // reuse them.
        vote.meetingSeq = "";
        vote.exchangeType = "";
        vote.stockAccount = "";
        String selected = vote.codeSpinner.getSelectedItem().toString();
        // Items must read "label:value". The second colon-separated part is sent, and an item
        // without a colon throws.
        vote.requestStockMotion(vote.getIntent().getStringExtra("meeting_seq"), selected.split(":")[1]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
