/*
 * Applies a pushed QuoteRtdAutoPacket to the head view's current item and labels, and mirrors each
 * shown value into sharedQuoteState. Nothing happens unless setAnsCodeInfo accepts the current
 * item's code. The new price is stored on the item first, then open and previous close are shown,
 * then two slots that depend on the code type, then volume and turnover, and finally the view is
 * redrawn. It touches views, so it has to run on the thread that owns them.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.graphics.Color;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.ColorUtils;
import com.wellebex.winner.advert.StringUtils;

class ColligateHeadRefresher implements Runnable{
    final ColligateHeadView headView;
    final QuoteRtdAutoPacket packet;

    ColligateHeadRefresher(ColligateHeadView headView, QuoteRtdAutoPacket packet){
        this.headView = headView;
        this.packet = packet;
    }

    public void run(){
        if (packet.setAnsCodeInfo(headView.currentItem.getCodeInfo())) {
            // The item is updated and its cached text cleared before updatePriceViews receives it.
            headView.currentItem.setNewPrice(packet.getNewPrice());
            headView.currentItem.setCachedText(null);
            headView.updatePriceViews(headView.currentItem);

            headView.openPriceValueView.setText(packet.getOpenPriceStr());
            headView.sharedQuoteState.setOpenPrice(packet.getOpenPrice());
            // Color is set only when both the open price and the previous close are positive;
            // otherwise the label keeps whatever color it had. Futures are colored against the
            // previous settlement price, other types against the previous close.
            if (packet.getOpenPrice() > 0f && headView.currentItem.getPrevClosePrice() > 0f) {
                if (StringUtils.isFutures(headView.currentItem.getCodeType())){
                    headView.openPriceValueView.setTextColor(ColorUtils.getPriceColor(packet.getOpenPrice(), headView.currentItem.getPrevSettlementPrice()));
                    headView.sharedQuoteState.setOpenPriceColor(ColorUtils.getPriceColor(packet.getOpenPrice(), headView.currentItem.getPrevSettlementPrice()));
                } else {
                    headView.openPriceValueView.setTextColor(ColorUtils.getPriceColor(packet.getOpenPrice(), headView.currentItem.getPrevClosePrice()));
                    headView.sharedQuoteState.setOpenPriceColor(ColorUtils.getPriceColor(packet.getOpenPrice(), headView.currentItem.getPrevClosePrice()));
                }
            }
            // Previous close is always shown in white, whatever the price movement.
            headView.lastCloseValueView.setText(headView.currentItem.getPrevClosePriceText());
            headView.lastCloseValueView.setTextColor(Color.WHITE);

            // Stocks use these two slots for earnings ratio and total assets. Every other
            // kind shows the highest and lowest deal price there.
            if (StringUtils.isStock(headView.currentItem.getCodeType())) {
                headView.earningsRatioView.setText(headView.getResources().getString(
                        R.string.earnings_atio_label));
                // Per-income and quarter values are copied from sharedQuoteState into the head
                // view's fields on every refresh, so the ratio uses whatever the shared state
                // holds at this moment.
                headView.financePerIncome = headView.sharedQuoteState.getFinancePerIncome();
                headView.currentQuarter = headView.sharedQuoteState.getCurrentQuarter();
                float earningsRatio = 0f;
                // Ratio is price / perIncome * quarter / 4; with price 20, perIncome 0.5 and
                // quarter 2 that is 20 / 0.5 = 40, times 2 = 80, divided by 4 = 20. A zero
                // perIncome or quarter leaves it at 0, which avoids dividing by zero and shows the
                // no-data string.
                if (!StringUtils.isZero(headView.financePerIncome) && !StringUtils.isZero(headView.currentQuarter))
                    earningsRatio = packet.getNewPrice()
                            / headView.financePerIncome * headView.currentQuarter / 4;
                if (StringUtils.isZero(earningsRatio))
                    headView.earningsRatioValueView.setText(headView.getResources()
                            .getString(R.string.no_data));
                else
                    headView.earningsRatioValueView.setText(QuoteSimpleInitPacket
                            .getDecimalFormat(headView.currentItem.getCodeInfo()).format(earningsRatio));
                headView.sharedQuoteState.setEarningsRatio(earningsRatio);
                headView.earningsRatioValueView.setTextColor(-859136);

                headView.totalAssetsView.setText(headView.getResources().getString(
                        R.string.total_assets));
                // Price times the head view's capitalization, e.g. 10 * 5000000 = 50000000; a zero
                // result shows the no-data string, but 0 is still stored in the shared state.
                float totalAssets = packet.getNewPrice() * headView.capitalization;
                if (StringUtils.isZero(totalAssets))
                    headView.totalAssetsValueView.setText(headView.getResources().getString(
                            R.string.no_data));
                else
                    headView.totalAssetsValueView.setText(StringUtils.formatNumber(totalAssets + "", 2));
                headView.sharedQuoteState.setTotalAssets(totalAssets);
                headView.totalAssetsValueView.setTextColor(-859136);
            } else {
                headView.earningsRatioView.setText(headView.getResources().getString(R.string.highest_price_label));
                headView.earningsRatioValueView.setText(packet.getMaxDealPriceStr());
                headView.sharedQuoteState.setMaxPrice(packet.getMaxDealPrice());
                // Same positive-value guard and futures rule as the open price, applied here to
                // the highest and below to the lowest deal price.
                if (packet.getMaxDealPrice() > 0f && headView.currentItem.getPrevClosePrice() > 0f) {
                    if (StringUtils.isFutures(headView.currentItem.getCodeType())){
                        headView.earningsRatioValueView.setTextColor(ColorUtils.getPriceColor(packet.getMaxDealPrice(), headView.currentItem.getPrevSettlementPrice()));
                        headView.sharedQuoteState.setMaxPriceColor(ColorUtils.getPriceColor(packet.getMaxDealPrice(), headView.currentItem.getPrevSettlementPrice()));
                    } else {
                        headView.earningsRatioValueView.setTextColor(ColorUtils.getPriceColor(packet.getMaxDealPrice(), headView.currentItem.getPrevClosePrice()));
                        headView.sharedQuoteState.setMaxPriceColor(ColorUtils.getPriceColor(packet.getMaxDealPrice(), headView.currentItem.getPrevClosePrice()));
                    }
                }

                headView.totalAssetsView.setText(headView.getResources().getString(R.string.lowest_price_label));
                headView.totalAssetsValueView.setText(packet.getMinDealPriceStr());
                headView.sharedQuoteState.setMinPrice(packet.getMinDealPrice());
                if (packet.getMinDealPrice() > 0f && headView.currentItem.getPrevClosePrice() > 0f) {
                    if (StringUtils.isFutures(headView.currentItem.getCodeType())){
                        headView.totalAssetsValueView.setTextColor(ColorUtils.getPriceColor(packet.getMinDealPrice(), headView.currentItem.getPrevSettlementPrice()));
                        headView.sharedQuoteState.setMinPriceColor(ColorUtils.getPriceColor(packet.getMinDealPrice(), headView.currentItem.getPrevSettlementPrice()));
                    } else{
                        headView.totalAssetsValueView.setTextColor(ColorUtils.getPriceColor(packet.getMinDealPrice(), headView.currentItem.getPrevClosePrice()));
                        headView.sharedQuoteState.setMinPriceColor(ColorUtils.getPriceColor(packet.getMinDealPrice(), headView.currentItem.getPrevClosePrice()));
                    }
                }
            }

            // Deal amount is converted to hands: the default hand is replaced by 1 for code type
            // 9729, for market 8192 or when it is 0, the last avoiding a division by zero.
            int hand = QuoteTool.getDefaultHand(headView.currentItem.getCodeInfo());
            if (headView.currentItem.getCodeType() == 9729 || headView.currentItem.getCodeInfo()
                    .getMarket() == 8192)
                hand = 1;
            if (hand == 0)
                hand = 1;
            // Long division truncates, so 123456 with a hand of 100 gives 1234.
            long count = packet.getTotalDealAmount() / hand;
            // Hand-unit types get a unit suffix on screen, but the shared state always receives
            // the number without it.
            if (StringUtils.isHandUnit(headView.currentItem.getCodeType())) {
                headView.totalAmountValueView.setText(StringUtils.formatNumber(count + "", 2) + "\u624b");
            } else {
                headView.totalAmountValueView.setText(StringUtils.formatNumber(count + "", 2));
            }
            headView.sharedQuoteState.setTotalAmount(StringUtils.formatNumber(count + "", 2));
            headView.totalAmountValueView.setTextColor(-859136);

            // Turnover is computed from capitalization twice, once for the label and once for the
            // shared state.
            headView.turnoverValueView.setText(packet.getChangedHand(headView.capitalization));
            headView.sharedQuoteState.setTurnover(packet.getChangedHand(headView.capitalization));
            headView.turnoverValueView.setTextColor(-859136);
            headView.invalidate();
        }
    }
}
