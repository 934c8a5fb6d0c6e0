/*
 * Refreshes only the limit-up and limit-down price labels of the stock-info view, using the
 * order's code to pick the decimal format; it sets text only, with no color change and no
 * invalidate call.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.winner.model.EntrustOrder;

class ColligateHKStockPerShareUpdater implements Runnable{
    final ColligateHKStockInfoView view;
    final EntrustOrder stock;

    ColligateHKStockPerShareUpdater(ColligateHKStockInfoView view, EntrustOrder stock){
        this.view = view;
        this.stock = stock;
    }

    @Override
    public void run() {
        view.upPriceView.setText(QuoteSimpleInitPacket
                .getDecimalFormat(stock.getCodeInfo()).format(
                view.upPrice / view.priceScale));
        view.downPriceView.setText(QuoteSimpleInitPacket
                .getDecimalFormat(stock.getCodeInfo()).format(
                view.downPrice / view.priceScale));
    }
}
