package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/**
 * A row of a trade list: the first six listed fields of the query's row in three cells of two, the
 * profit and loss (income_balance) red when positive and green when negative.
 */
public class SixInfoViewIncome extends LinearLayout {
    private final TextView[] cells = new TextView[3];
    private Button button;
    private TradeQuery packet;

    public SixInfoViewIncome(Context context) {
        super(context);
        setPadding(8, 12, 8, 12);
        for (int i = 0; i < cells.length; i++) {
            cells[i] = new TextView(context);
            addView(cells[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** Adds the row's action button. */
    protected void addButton() {
        button = new Button(getContext());
        button.setFocusable(false);
        addView(button);
    }

    /** The row's action button, or null when the row has none. */
    public Button getButton() {
        return button;
    }

    /** Shows the row of the query. */
    public void setPacket(TradeQuery query, int row) {
        packet = query;
        query.setIndex(row);
        int[] indexes = query.getListIndexs();
        for (int i = 0; i < cells.length; i++) {
            StringBuilder text = new StringBuilder();
            for (int k = 2 * i; k < 2 * i + 2 && k < indexes.length; k++) {
                text.append(k > 2 * i ? "\n" : "").append(query.getDataset().getString(indexes[k]));
                colorCell(cells[i], query.getDataset().getColumnName(indexes[k]), query.getDataset().getString(indexes[k]));
            }
            cells[i].setText(text);
        }
    }

    /** Colours a cell by one of its fields. */
    protected void colorCell(TextView cell, String field, String value) {
        if (field.equals("income_balance") && value != null && value.trim().length() > 0) {
            cell.setTextColor(value.trim().startsWith("-") ? Color.rgb(0, 150, 0) : Color.RED);
        }
    }

    /** The query of the row, standing on it. */
    public TradeQuery getPacket() {
        return packet;
    }
}
