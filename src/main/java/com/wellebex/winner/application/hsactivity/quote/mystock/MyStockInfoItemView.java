package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.content.Context;
import android.widget.TextView;

/** A row of a stock's news, in the colours the list gives it. */
public class MyStockInfoItemView extends TextView {
    public MyStockInfoItemView(Context context) {
        super(context);
        setPadding(8, 12, 8, 12);
    }
}
