package com.wellebex.winner.application.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A page of a tabbed screen; a subclass builds its content in initContent, which runs when the page is first shown
 * (after the subclass's constructor has set its fields).
 */
public class TabPage extends LinearLayout {
    private boolean built;

    public TabPage(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!built) {
            built = true;
            initContent();
        }
    }

    protected void initContent() {
    }
}
