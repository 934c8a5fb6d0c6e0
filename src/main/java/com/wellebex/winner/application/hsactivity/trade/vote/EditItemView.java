/*
 * Builds one numeric-entry row for a VoteMotion inside a StockNetVoteEditTextGroup. setItem stores
 * the motion, then inflates the layout, shows the motion name and attaches an AmountTextWatcher to
 * the edit box. Each change the watcher passes on goes to an EditTextChangeListener, which mirrors
 * the text into resultView and recounts the group's total.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.base.watcher.AmountTextWatcher;

class EditItemView extends LinearLayout {
    VoteMotion item;

    final StockNetVoteEditTextGroup group;

    TextView nameView;

    EditText valueEdit;

    TextView resultView;

    public EditItemView(StockNetVoteEditTextGroup group, Context context) {
        super(context);
        this.group = group;
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.stock_net_vote_ed_item, this);
        nameView = (TextView) findViewById(R.id.name_tv);
        valueEdit = (EditText) findViewById(R.id.vote_ed);
        resultView = (TextView) findViewById(R.id.vote_tv);
        nameView.setText(item.name);

        AmountTextWatcher watcher = new AmountTextWatcher(1, 20);

        // Edits reach the listener through the watcher, not directly from the EditText.
        watcher.addListener(new EditTextChangeListener(this));
        valueEdit.addTextChangedListener(watcher);

    }

    /**
     * Views stay null until this runs, so the item must be set before the row is shown or edited.
     */
    public void setItem(VoteMotion item) {
        this.item = item;
        initView();
    }
}
