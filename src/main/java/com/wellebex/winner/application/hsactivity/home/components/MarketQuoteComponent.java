/*
 * Reuses the stock quote module's parsing and display, and changes only the title and the source
 * of the codes: the param home_indexs instead of the runtime config my_stocks.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Handler;

import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;

/** The market indices of the param home_indexs ("type-code,..."). */
public class MarketQuoteComponent extends StockQuoteComponent {
    public MarketQuoteComponent(HomeConfigActivity activity, Handler handler) {
        super(activity, handler, "大盘行情");
    }

    @Override
    protected String codeList() {
        return activity.getWinnerApplication().getParamConfig().getConfig("home_indexs");
    }
}
