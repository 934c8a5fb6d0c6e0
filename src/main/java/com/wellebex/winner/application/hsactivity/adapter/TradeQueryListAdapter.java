/*
 * The adapter shows a list of string arrays, one array per row. getView builds each row as a
 * horizontal LinearLayout with one dark gray TextView for each element of the array. A fresh row
 * is built on every call, and convertView is not used.
 */
package com.wellebex.winner.application.hsactivity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** Rows of label and value, as a query's reply lists them. */
public class TradeQueryListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The list is held as passed in and is not copied.
     */
    private final List<String[]> rows;

    public TradeQueryListAdapter(Context context, List<String[]> rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id of a row is simply its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        for (String text : rows.get(position)) {
            TextView cell = new TextView(context);
            cell.setText(text);
            cell.setTextColor(Color.DKGRAY);
            // A base width of 0 with weight 1 splits the row evenly, so a row of three strings
            // gives each cell a third of the width.
            row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }
}
