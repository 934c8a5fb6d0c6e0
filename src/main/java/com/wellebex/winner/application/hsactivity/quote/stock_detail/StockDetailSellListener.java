/*
 * Opens page 1-21-24 for the view's quote whenever a price is picked, except in markets 8192 and
 * 16384, which only get a toast. Neither the price nor the position argument is used: the intent
 * carries only the stock, a false buy flag and the login trade type.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.content.Intent;

import com.wellebex.winner.advert.ActivityLauncher;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.trade.base.items.PriceChangeListener;

class StockDetailSellListener implements PriceChangeListener {
    final StockDetailView view;

    StockDetailSellListener(StockDetailView stockDetailView) {
        this.view = stockDetailView;
    }

    @Override
    public void onPriceSelected(String price, int position) {
        if (this.view.quoteData.getCodeInfo().getMarket() == 8192 || this.view.quoteData.getCodeInfo().getMarket() == 16384) {
            StringUtils.showToast("不支持港股和期货交易");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("stock_key", this.view.quoteData);
        intent.putExtra("trade_is_buy_key", false);
        // String.valueOf(4) yields "4", so the receiving page must read login_trade_type as a
        // string, not an int.
        intent.putExtra("login_trade_type", String.valueOf(4));
        ActivityLauncher.openPage(this.view.getContext(), "1-21-24", intent);
    }
}
