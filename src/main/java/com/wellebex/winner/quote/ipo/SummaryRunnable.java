package com.wellebex.winner.quote.ipo;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.advert.StringUtils;

 class SummaryRunnable implements Runnable {

    final IPOLuckyQueryActivity activity;

    SummaryRunnable(IPOLuckyQueryActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.fillLuckyList(activity.luckyQuery);
        double shouldPay = 0D;
        double alreadyPay = 0D;
        // setIndex moves the shared cursor, so after the loop luckyQuery rests on its last row.
        for (int i = 0; i < activity.luckyQuery.getRowCount(); i++) {
            activity.luckyQuery.setIndex(i);
            // Counter type 7 sums amounts and relabels both captions. Any other type sums balance
            // fields and leaves the captions alone.
            if (WinnerApplication.getInstance().getConfig()
                    .getInt("counter_type") == 7) {
                //显示中签数量
                shouldPay += Double.valueOf((activity.luckyQuery
                        .getInfoByParam("ipo_lucky_amount")));
                alreadyPay += Double.valueOf(activity.luckyQuery
                        .getInfoByParam("pay_amount"));
                activity.luckyView.setText("中签数量");
                activity.luckyFillView.setText("中签已缴数量");
            } else {
                shouldPay += Double.valueOf((activity.luckyQuery
                        .getInfoByParam("lucky_balance")));
                alreadyPay += Double.valueOf(activity.luckyQuery
                        .getInfoByParam("ipo_short_balance"));
            }
        }
        // The sums are doubles, so 1000 + 500 reaches formatNumber as "1500.0".
        activity.payTextView.setText(StringUtils.formatNumber(String.valueOf(shouldPay)));
        activity.fillPayTextView.setText(StringUtils.formatNumber(String.valueOf(alreadyPay)));
    }
}
