/*
 * Builds one text cell per title, marks one cell by colour, and reports taps by index. A tap only
 * tells the listener, and the marking changes only when select is called, as TabViewPager does
 * once its page has changed.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** A row of tab titles; the selected one is marked, and a tapped one is told to the listener. */
public class TabView extends LinearLayout {
    private TabSelectListener listener;

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabTitles(List<String> titles) {
        removeAllViews();
        // Rebuilds every cell, so an earlier selection is lost and the first tab is marked again;
        // with no titles, nothing is marked.
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 16, 0, 16);
            // The copy fixes each click handler to its own tab's index.
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPageSelected(index);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        select(0);
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.listener = listener;
    }

    /** Marks the tab of the index. */
    public void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is cast to TextView, so only cells added by setTabTitles belong in this
            // row.
            getChildAt(i).setBackgroundColor(i == index ? Color.rgb(0xd3, 0x2f, 0x2f) : Color.LTGRAY);
            ((TextView) getChildAt(i)).setTextColor(i == index ? Color.WHITE : Color.BLACK);
        }
    }
}
