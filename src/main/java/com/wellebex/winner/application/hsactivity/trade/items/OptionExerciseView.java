package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;

import com.wellebex.stockwinner.fzzq.R;

/** The option exercise form: the fields of its layout, found as the entrust form finds them. */
public class OptionExerciseView extends OptionEntrustView {
    public OptionExerciseView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trade_option_exercise_view;
    }
}
