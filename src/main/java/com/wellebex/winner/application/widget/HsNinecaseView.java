/*
 * Lays the adapter's tiles out as rows of three equal-width cells, and rebuilds every row each
 * time the adapter or the page index is set.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A panel of tiles in rows of three, nine a page; it shows the tiles from its page on. */
public class HsNinecaseView extends LinearLayout {
    private static final int PAGE_SIZE = 9;
    private NinecaseAdapter adapter;
    private int pageIndex;

    public HsNinecaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        refresh();
    }

    public void setAdapter(NinecaseAdapter adapter) {
        this.adapter = adapter;
        refresh();
    }

    private void refresh() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        LinearLayout row = null;
        // Starts at the first tile of the page and runs to the adapter's end: with page 1 and
        // twelve tiles, tiles 9 to 11 fill one row, and a start past the end leaves the panel
        // empty.
        for (int i = pageIndex * PAGE_SIZE; i < adapter.getCount(); i++) {
            // A new row opens for the first tile and after every third, so the last row may hold
            // fewer than three.
            if (row == null || row.getChildCount() == 3) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            row.addView(adapter.getView(i), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
