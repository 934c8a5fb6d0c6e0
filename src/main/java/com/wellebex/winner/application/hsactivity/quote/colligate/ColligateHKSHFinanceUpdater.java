/*
 * Fills the stock-info view's finance labels from a QuoteFieldsPacket, sets their colors and
 * redraws the view. The constructor only keeps the view, packet and order, and all work happens in
 * run. Because run sets text on views, it has to run on the thread that owns them. Unlike the
 * real-time updater, it applies the packet without checking that the packet matches the order's
 * code.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.winner.model.EntrustOrder;

import java.text.DecimalFormat;

class ColligateHKSHFinanceUpdater implements Runnable {
    final ColligateHKSHStockInfoView view;
    final QuoteFieldsPacket packet;
    final EntrustOrder stock;

    ColligateHKSHFinanceUpdater(ColligateHKSHStockInfoView view, QuoteFieldsPacket packet, EntrustOrder stock) {
        this.view = view;
        this.packet = packet;
        this.stock = stock;
    }

    public void run() {
        DecimalFormat formatter;
        // Pattern 0.00 always gives two decimals, so 1234.5 shows as 1234.50 and 0 as 0.00.
        formatter = new DecimalFormat("0.00");
        view.totalCapitalView.setText(formatter.format(packet.getCapitalizationTotal()));
        view.totalCapitalView.setTextColor(-256);
        view.perIncomeView.setText(formatter.format(packet.getFinancePerIncome()));
        view.perIncomeView.setTextColor(-256);
        view.yieldView.setText(formatter.format(packet.getFinanceYield()));
        view.yieldView.setTextColor(-256);
        view.perAssetsView.setText(formatter.format(packet.getFinancePerAssets()));
        view.perAssetsView.setTextColor(-256);
        view.totalAssetsView.setText(formatter.format(packet.getFinanceTotalAssets()));
        view.totalAssetsView.setTextColor(-256);
        view.assetsYieldView.setText(formatter.format(packet.getFinanceAssetsYield()));
        view.assetsYieldView.setTextColor(-256);
        view.adjustedPerAssetsView.setText(formatter.format(packet.getFinanceAdjuperAssets()));
        view.adjustedPerAssetsView.setTextColor(-256);
        // Limit prices are kept scaled on the view; each is divided by priceScale and formatted
        // with the decimal format chosen for the order's code.
        view.upPriceView.setText(QuoteSimpleInitPacket.getDecimalFormat(stock.getCodeInfo()).format(view.upPrice / view.priceScale));
        view.downPriceView.setText(QuoteSimpleInitPacket.getDecimalFormat(stock.getCodeInfo()).format(view.downPrice / view.priceScale));
        view.invalidate();
    }
}
