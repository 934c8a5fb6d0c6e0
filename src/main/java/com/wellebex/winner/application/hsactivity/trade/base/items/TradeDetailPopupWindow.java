/*
 * Shows one query row as a vertical list of title-and-value lines on white, with a title line on
 * top; the popup is full width and as tall as its content.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The fields of one row of a trade query, each with its title, under a title; a tap closes it. */
public class TradeDetailPopupWindow extends PopupWindow {
    private final LinearLayout content;
    private final TextView titleView;

    public TradeDetailPopupWindow(Activity activity) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(24, 24, 24, 24);
        content.setBackgroundColor(Color.WHITE);
        titleView = new TextView(activity);
        content.addView(titleView);
        // Any tap on the content area dismisses the popup.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(content);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /** Lists the fields of the row that have a title. */
    public void setData(TradeQuery query, int row) {
        // setIndex comes first because getDataset().getString reads from the row the query is set
        // to; without it, the values would come from whatever row was current.
        query.setIndex(row);
        for (int column : query.getListIndexs()) {
            TextView field = new TextView(content.getContext());
            // Each line reads the short title, a full-width colon, then the value; lines are added
            // under any lines already there.
            field.setText(query.getShortTitle(column) + "：" + query.getDataset().getString(column));
            content.addView(field);
        }
    }
}
