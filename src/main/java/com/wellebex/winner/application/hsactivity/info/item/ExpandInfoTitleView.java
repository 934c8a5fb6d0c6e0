package com.wellebex.winner.application.hsactivity.info.item;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/** A row of an info column's index: the article's title, date and summary. */
public class ExpandInfoTitleView extends TextView {
    public ExpandInfoTitleView(Context context) {
        super(context);
        setTextColor(Color.BLACK);
        setPadding(8, 12, 8, 12);
    }
}
