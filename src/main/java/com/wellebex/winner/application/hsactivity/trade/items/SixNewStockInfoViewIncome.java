package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;

/**
 * A row of the allotment list: the six fields of SixInfoViewIncome after a tick box that a tap on the row
 * sets, and the row's operations ("放弃"), shown while it is ticked.
 */
public class SixNewStockInfoViewIncome extends SixInfoViewIncome {
    public SixNewStockInfoViewIncome(Context context) {
        super(context);
        CheckBox check = new CheckBox(context);
        check.setId(R.id.trade_checkbox);
        check.setFocusable(false);
        check.setClickable(false);
        addView(check, 0);
        LinearLayout operations = new LinearLayout(context);
        operations.setId(R.id.newstock_operation_layout);
        operations.setVisibility(GONE);
        TextView abandon = new TextView(context);
        abandon.setId(R.id.cancel);
        abandon.setText("放弃");
        operations.addView(abandon);
        addView(operations);
    }
}
