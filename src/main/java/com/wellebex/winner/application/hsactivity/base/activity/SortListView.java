package com.wellebex.winner.application.hsactivity.base.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.winner.application.widget.PageControlListener;

/**
 * A paged, sortable quote list: a row of column titles (a tap sorts by the column, the sorted
 * one marked), the rows, and the page buttons with the page number.
 */
public class SortListView extends LinearLayout {
    private final LinearLayout titleRow;
    final ListView listView;
    private final TextView pageInfo;
    private final Button previous;
    private final Button next;

    public SortListView(Context context, String[] titles, View.OnClickListener titleListener, final PageControlListener pages) {
        super(context);
        setOrientation(VERTICAL);
        titleRow = new LinearLayout(context);
        for (int i = 0; i < titles.length; i++) {
            TextView title = new TextView(context);
            title.setText(titles[i]);
            title.setTag(Integer.valueOf(i));
            title.setTextColor(Color.DKGRAY);
            title.setOnClickListener(titleListener);
            titleRow.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(titleRow);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(context);
        previous = new Button(context);
        previous.setText("上一页");
        pageInfo = new TextView(context);
        next = new Button(context);
        next.setText("下一页");
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pages.onPreviousPage();
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pages.onNextPage();
            }
        });
        bar.addView(previous);
        bar.addView(pageInfo);
        bar.addView(next);
        addView(bar);
    }

    public View getTitleView(int column) {
        return titleRow.getChildAt(column);
    }

    /** The loading of a page is over. */
    public void finishRefresh() {
        setEnabled(true);
    }

    public void scrollToRow(int row) {
        listView.setSelection(row);
    }

    public void updatePageInfo(int page, boolean hasPrevious, boolean hasNext) {
        pageInfo.setText("第" + page + "页");
        previous.setEnabled(true);
        next.setEnabled(true);
    }

    /** Shows the column's title with the mark (its plain title when the mark is its title). */
    public void setSortMark(int column, String mark) {
        ((TextView) getTitleView(column)).setText(mark);
    }
}
