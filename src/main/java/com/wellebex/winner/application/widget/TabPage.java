package com.wellebex.winner.application.widget;

import android.content.Context;
import android.widget.LinearLayout;

/** A page of a tabbed screen; a subclass builds its content in initContent. */
public class TabPage extends LinearLayout {
    public TabPage(Context context) {
        super(context);
        setOrientation(VERTICAL);
        initContent();
    }

    protected void initContent() {
    }
}
