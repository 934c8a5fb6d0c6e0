package com.wellebex.winner.application.hsactivity.trade.base.items;

/** Hears the tap on a price of the five prices: the price and its row (0 ask 5 ... 9 bid 5). */
public interface PriceChangeListener {
    void onPriceSelected(String price, int position);
}
