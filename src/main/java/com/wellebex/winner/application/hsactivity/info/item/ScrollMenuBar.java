/*
 * A horizontally scrolling row of buttons built from titles. A tap reports the button's index to
 * the listener, and select marks one button as selected. Tapping does not call select, so the
 * listener's owner must move the mark.
 */
package com.wellebex.winner.application.hsactivity.info.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/** A scrolling row of menu entries over a pager; the chosen one is shown selected. */
public class ScrollMenuBar extends HorizontalScrollView {
    /** Told the entry tapped. */
    public interface OnMenuClickListener {
        void onMenuClick(int index);
    }

    private final LinearLayout row;
    private OnMenuClickListener listener;

    public ScrollMenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // HorizontalScrollView takes a single child, so the buttons go in this inner row.
        row = new LinearLayout(context);
        addView(row);
    }

    public void setMenuItems(String[] titles) {
        row.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            Button entry = new Button(getContext());
            entry.setText(titles[i]);
            entry.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMenuClick(index);
                    }
                }
            });
            row.addView(entry);
        }
        // Rebuilding marks the first entry; with no titles, nothing is marked.
        select(0);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    /** Shows the entry selected. */
    public void select(int index) {
        // An index outside the row, such as -1, clears every mark.
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).setSelected(i == index);
        }
    }
}
