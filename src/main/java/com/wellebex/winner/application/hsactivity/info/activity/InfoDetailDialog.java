/*
 * Shows one article at a time from parallel arrays indexed by page: codes give the dialog title,
 * items the heading, dates and extras the date line, and values the body. The setters only store
 * their arrays and flags. show() draws the page at pageIndex, and the previous and next buttons
 * move by one; both paths go through showPage, which ignores indexes out of range.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * An article of a news list: its title, date and text, with buttons to the previous and next
 * articles of the list (history).
 */
public class InfoDetailDialog extends Dialog {
    /**
     * Starts empty so showPage can read items.length before setItems is called.
     */
    private String[] items = new String[0];
    private String[] codes;
    private String[] dates;
    private String[] extras;
    private String[] values;
    private int pageCount;
    private int pageIndex;
    private boolean showHistory;
    private final TextView titleView;
    private final TextView dateView;
    private final TextView contentView;
    private final Button previous;
    private final Button next;

    public InfoDetailDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(16, 16, 16, 16);
        titleView = new TextView(context);
        dateView = new TextView(context);
        contentView = new TextView(context);
        content.addView(titleView);
        content.addView(dateView);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(contentView);
        // Height 0 with weight 1 gives the scrolling text whatever height the title, date and
        // buttons leave.
        content.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(context);
        previous = new Button(context);
        previous.setText("上一条");
        next = new Button(context);
        next.setText("下一条");
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(pageIndex - 1);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(pageIndex + 1);
            }
        });
        buttons.addView(previous);
        buttons.addView(next);
        content.addView(buttons);
        setContentView(content);
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    public void setCodes(String[] codes) {
        this.codes = codes;
    }

    public void setDates(String[] dates) {
        this.dates = dates;
    }

    public void setExtras(String[] extras) {
        this.extras = extras;
    }

    public void setValues(String[] values) {
        this.values = values;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setShowHistory(boolean showHistory) {
        this.showHistory = showHistory;
    }

    @Override
    public void show() {
        // Draws the page before the dialog appears. Setters called after show() change nothing on
        // screen until a button draws another page.
        showPage(pageIndex);
        super.show();
    }

    private static String at(String[] list, int index) {
        // Gives "" for a null array, an index past its end or a null entry, so arrays shorter than
        // items leave their fields blank.
        return list != null && index < list.length && list[index] != null ? list[index] : "";
    }

    private void showPage(int index) {
        // Valid pages lie below both pageCount and the number of items. For example, pageCount 5
        // with 3 items allows 0 to 2, and a tap past either end does nothing.
        if (index < 0 || index >= Math.min(pageCount, items.length)) {
            return;
        }
        pageIndex = index;
        setTitle(at(codes, index));
        titleView.setText(at(items, index));
        dateView.setText(at(dates, index) + " " + at(extras, index));
        contentView.setText(at(values, index));
        // A button shows only with showHistory set and only where a neighbouring page exists; with
        // pageCount 1 both stay hidden.
        previous.setVisibility(showHistory && index > 0 ? View.VISIBLE : View.GONE);
        next.setVisibility(showHistory && index < pageCount - 1 ? View.VISIBLE : View.GONE);
    }
}
