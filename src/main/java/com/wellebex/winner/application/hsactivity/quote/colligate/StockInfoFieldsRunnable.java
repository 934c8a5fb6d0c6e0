/*
 * Formats values already kept on the info view into its texts. It reads no packet, so the view's
 * fields and the stock's latest price must be set before it runs.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.model.EntrustOrder;

/** Shows a stock's fields on its info panel: limits, capital and tradable shares, assets a share. */
class StockInfoFieldsRunnable implements Runnable {
    final ColligateStockInfoView view;
    final EntrustOrder stock;

    StockInfoFieldsRunnable(ColligateStockInfoView view, EntrustOrder stock) {
        this.view = view;
        this.stock = stock;
    }

    @Override
    public void run() {
        // The format comes from the code, so prices get the number of decimals of that security.
        java.text.DecimalFormat format = QuoteSimpleInitPacket.getDecimalFormat(stock.getCodeInfo());
        view.dailyLimitView.setText(format.format(view.upLimit));
        view.limitDownView.setText(format.format(view.downLimit));
        view.capitalView.setText(StringUtils.formatNumber(String.valueOf(view.totalCapitalization), 2));
        // Market value is total capital times the latest price; for example, 1,000,000 shares at
        // 12.5 give 12,500,000.
        view.marketValueView.setText(StringUtils.formatNumber(String.valueOf(view.totalCapitalization * stock.getNewPrice()), 2));
        view.floatShareView.setText(StringUtils.formatNumber(String.valueOf(view.floatCapitalization), 2));
        view.netAssetView.setText(format.format(view.financePerAssets));
    }
}
