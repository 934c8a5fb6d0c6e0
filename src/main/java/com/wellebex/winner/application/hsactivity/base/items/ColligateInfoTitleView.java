package com.wellebex.winner.application.hsactivity.base.items;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/** A row of a news list: the title and date of an article. */
public class ColligateInfoTitleView extends TextView {
    public ColligateInfoTitleView(Context context) {
        super(context);
        setTextColor(Color.BLACK);
        setPadding(8, 12, 8, 12);
    }
}
