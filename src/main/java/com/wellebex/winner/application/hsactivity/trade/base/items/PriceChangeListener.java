package com.wellebex.winner.application.hsactivity.trade.base.items;

/** Hears the tap on a price of the five prices: the price and its side (1 an ask, 2 a bid). */
public interface PriceChangeListener {
    void onPriceSelected(String price, int position);
}
