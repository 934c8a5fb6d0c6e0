/*
 * Shows the allotment query on the activity and totals two values over all its rows. For counter
 * type 7 it adds ipo_lucky_amount and pay_amount; otherwise it adds lucky_balance and
 * ipo_short_balance. Both totals are formatted to two decimals into payTextView and
 * fillPayTextView.
 */
package com.wellebex.winner.quote.ipo;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.advert.StringUtils;

 class SummaryRunnable implements Runnable {

    final IPOLuckyQueryActivity activity;

    SummaryRunnable(IPOLuckyQueryActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.showQueryResult(activity.tradeQuery);
        double shouldPay = 0D;
        double alreadyPay = 0D;
        // setIndex moves the shared cursor, so after the loop tradeQuery rests on its last row.
        for (int i = 0; i < activity.tradeQuery.getRowCount(); i++) {
            activity.tradeQuery.setIndex(i);
            // The counter type is read again for each row, and for type 7 both labels are
            // rewritten on each row. A non-numeric field makes Double.valueOf throw before any
            // total is shown. For example, lucky_balance "1000" and "500.5" give a shouldPay of
            // 1500.5.
            if (WinnerApplication.getInstance().getParamConfig()
                    .getInt("counter_type") == 7) {
                //显示中签数量
                shouldPay += Double.valueOf((activity.tradeQuery
                        .getInfoByParam("ipo_lucky_amount")));
                alreadyPay += Double.valueOf(activity.tradeQuery
                        .getInfoByParam("pay_amount"));
                activity.luckyView.setText("中签数量");
                activity.luckyFillView.setText("中签已缴数量");
            } else {
                shouldPay += Double.valueOf((activity.tradeQuery
                        .getInfoByParam("lucky_balance")));
                alreadyPay += Double.valueOf(activity.tradeQuery
                        .getInfoByParam("ipo_short_balance"));
            }
        }
        activity.payTextView.setText(StringUtils.formatNumber(String.valueOf(shouldPay), 2));
        activity.fillPayTextView.setText(StringUtils.formatNumber(String.valueOf(alreadyPay), 2));
    }
}
