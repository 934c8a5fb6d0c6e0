package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;

/** A row of orders with the row's action button (withdraw). */
public class SixInfoButtonViewBsName extends SixInfoViewBsName {
    public SixInfoButtonViewBsName(Context context) {
        super(context);
        addButton();
    }
}
