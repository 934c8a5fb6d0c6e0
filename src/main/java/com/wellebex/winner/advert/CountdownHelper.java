package com.wellebex.winner.advert;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.adapter.TradeQueryListAdapter;

import java.util.ArrayList;
import java.util.List;

/** Disables a button for some seconds, showing the seconds left on it. */
public class CountdownHelper {
    public static void startCountdown(final Button button, int seconds, final boolean restoreText) {
        final CharSequence text = button.getText();
        button.setEnabled(false);
        new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisLeft) {
                button.setText((millisLeft + 999) / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                if (restoreText) {
                    button.setText(text);
                }
                button.setEnabled(true);
            }
        }.start();
    }

    /** The contract's terms as rows of name and value (the reply's rows "field_name", "field_value"). */
    public static TradeQueryListAdapter buildContractAdapter(Context context, TradeQuery query) {
        List<String[]> rows = new ArrayList<String[]>();
        for (int i = 0; i < query.getRowCount(); i++) {
            query.setIndex(i);
            rows.add(new String[] {query.getInfoByParam("field_name"), query.getInfoByParam("field_value")});
        }
        return new TradeQueryListAdapter(context, rows);
    }

    /** A row of the query per list row, each titled field as "title：value" (in the reply's order). */
    public static TradeQueryListAdapter createListAdapter(Context context, TradeQuery query) {
        List<String[]> rows = new ArrayList<String[]>();
        for (int i = 0; i < query.getRowCount(); i++) {
            query.setIndex(i);
            StringBuilder text = new StringBuilder();
            for (int c = 1; c <= query.getColumnCount(); c++) {
                String name = query.getDataset().getColumnName(c);
                // only the titled fields (assets/trade_fields.properties), as the lists show: a code such as
                // money_type, error_no or error_info is not shown
                if (!query.getShortTitle(c).equals(name)) {
                    text.append(text.length() > 0 ? "\n" : "").append(query.getShortTitle(c)).append("：").append(query.getInfoByParam(name));
                }
            }
            rows.add(new String[] {text.toString()});
        }
        return new TradeQueryListAdapter(context, rows);
    }
}
