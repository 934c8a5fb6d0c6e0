package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;

/** A row of a trade list with the row's action button (sign, cancel). */
public class SixTradeButtonView extends SixInfoViewIncome {
    public SixTradeButtonView(Context context) {
        super(context);
        addButton();
    }
}
