/*
 * Builds one row of a StockNetVoteChoiceGroup for a single VoteMotion. setItem stores the motion
 * and only then inflates the layout, binds the three answer buttons r1 to r3 to one shared click
 * listener and shows the motion's code and name as the title. setItem must be called after
 * construction, because the button and radio group fields stay null until it runs. setRadioGroup
 * supplies the extra group that a click clears.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.items.HsExpandTextView;
import com.wellebex.winner.advert.StringUtils;

/**
 * 逐项表决/议案 内容区域
 */
class ChoiceItemView extends LinearLayout {
    VoteMotion item;
    RadioButton button1;
    RadioButton button2;
    RadioButton button3;
    RadioGroup radioGroup;
    RadioGroup extraRadioGroup;

    final StockNetVoteChoiceGroup group;

    /**
     * All three buttons share this one instance, which reaches back through this view to clear the
     * extra radio group and the group-wide radio group.
     */
    View.OnClickListener clickListener = new ChoiceItemClickListener(this);

    public ChoiceItemView(StockNetVoteChoiceGroup group, Context context) {
        super(context);
        this.group = group;
    }

    /**
     * Reads item, so it runs only from setItem, after that field has been assigned.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.stock_net_vote_choice_item, this);
        button1 = (RadioButton) findViewById(R.id.r1);
        button2 = (RadioButton) findViewById(R.id.r2);
        button3 = (RadioButton) findViewById(R.id.r3);
        button1.setOnClickListener(clickListener);
        button2.setOnClickListener(clickListener);
        button3.setOnClickListener(clickListener);

        radioGroup = (RadioGroup) findViewById(R.id.net_vote_radiogroup);
        // The 40 dp indent is converted to pixels so that it scales with screen density.
        radioGroup.setPadding(StringUtils.dipToPx(40), 0, 0, 0);
        /** 
         * net_vote_text表示要表决的内容 
         */
        HsExpandTextView title = (HsExpandTextView) findViewById(R.id.net_vote_text);
        // Two spaces separate the code from the name in the title.
        title.setContent(item.code + "  " + item.name);
    }

    public VoteMotion getItem() {
        return item;
    }

    public void setRadioGroup(RadioGroup g) {
        this.extraRadioGroup = g;
    }

    /**
     * This is the only path that builds the view, and item must be non-null because initView reads
     * its code and name.
     */
    public void setItem(VoteMotion item) {
        this.item = item;
        initView();
    }

    public RadioGroup getRadioGroup() {
        return radioGroup;
    }
}
