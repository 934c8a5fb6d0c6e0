/*
 * Lays out two equal-width columns, each a title above a value; both stay empty until setTitles
 * and setValues fill them.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Two prices of the order's stock side by side, each under its title (现价 and 昨收价). */
public class PriceInfoView extends LinearLayout {
    private final TextView[] titles = new TextView[2];
    private final TextView[] values = new TextView[2];

    public PriceInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < 2; i++) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            titles[i] = new TextView(context);
            values[i] = new TextView(context);
            column.addView(titles[i]);
            column.addView(values[i]);
            // A width of 0 with weight 1 gives each column half of the row.
            addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setTitles(String first, String second) {
        // The first argument always goes to the left column and the second to the right; setValues
        // keeps the same order.
        titles[0].setText(first);
        titles[1].setText(second);
    }

    public void setValues(String first, String second) {
        values[0].setText(first);
        values[1].setText(second);
    }
}
