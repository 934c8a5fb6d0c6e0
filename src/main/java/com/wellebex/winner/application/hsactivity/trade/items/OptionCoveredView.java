package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;

import com.wellebex.stockwinner.fzzq.R;

/** The option covered form: the fields of its layout, found as the entrust form finds them. */
public class OptionCoveredView extends OptionEntrustView {
    public OptionCoveredView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trade_option_covered_view;
    }
}
