package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/** A row of orders or deals: the buy or sell name red for a buy and blue for a sell. */
public class SixInfoViewBsName extends SixInfoViewIncome {
    public SixInfoViewBsName(Context context) {
        super(context);
    }

    @Override
    protected void colorCell(TextView cell, String field, String value) {
        if (field.equals("entrust_bs_name") && value != null) {
            cell.setTextColor(value.contains("买") ? Color.RED : Color.BLUE);
        } else {
            super.colorCell(cell, field, value);
        }
    }
}
