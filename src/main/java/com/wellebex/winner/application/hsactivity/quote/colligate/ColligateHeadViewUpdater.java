/*
 * Runnable that refreshes the quote header from one real-time packet and copies every shown value
 * into the static ColligateHeadView.sharedQuoteState, so other users of that state see the same
 * numbers. The constructor captures the view, formatter, packet and order, and run does all the
 * widget writes, so run has to execute on the UI thread. Stocks show earnings ratio and total
 * assets. Other kinds show the day's high and low in the same two slots. Every kind then gets
 * total volume and turnover before the view is invalidated.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.graphics.Color;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.ColorUtils;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.model.EntrustOrder;

import java.text.DecimalFormat;

class ColligateHeadViewUpdater implements Runnable {

	final ColligateHeadView headView;
	final DecimalFormat format ;
	final QuoteRealTimePacket packet ;
	final EntrustOrder stockData ;

	ColligateHeadViewUpdater(ColligateHeadView headView, DecimalFormat format, QuoteRealTimePacket packet,
			EntrustOrder data) {
		this.headView = headView;
		this.format = format ;
		this.packet = packet ;
		this.stockData = data ;
	}

	public void run() {
		float ratio = 0;
		// Price views are refreshed from headView.currentItem first, and the rest of run fills the
		// labels below them.
		headView.updatePriceViews(headView.currentItem) ; 
		// 今开
		headView.openPriceValueView.setText(format.format(packet.getOpenPrice()));

		// The shared state gets the raw open price even when it is zero, while colour is set only
		// under the check below.
		ColligateHeadView.sharedQuoteState.setOpenPrice(packet.getOpenPrice());
		// Colour is applied only when both the open price and the order's previous close are
		// positive; otherwise the view keeps whatever colour it had. Futures compare against the
		// previous settlement price, and everything else against the previous close.
		if (packet.getOpenPrice() > 0 && stockData.getPrevClosePrice() > 0) {
			if (StringUtils.isFutures(headView.currentItem.getCodeType())) {
				headView.openPriceValueView.setTextColor(ColorUtils.getPriceColor(packet.getOpenPrice(), headView.currentItem.getPrevSettlementPrice()));

				ColligateHeadView.sharedQuoteState.setOpenPriceColor(ColorUtils.getPriceColor(packet.getOpenPrice(), headView.currentItem.getPrevSettlementPrice()));
			} else {
				headView.openPriceValueView.setTextColor(ColorUtils.getPriceColor(packet.getOpenPrice(), headView.currentItem.getPrevClosePrice()));
				ColligateHeadView.sharedQuoteState.setOpenPriceColor(ColorUtils.getPriceColor(packet.getOpenPrice(), headView.currentItem.getPrevClosePrice()));
			}
		}

		// 昨收
		headView.lastCloseValueView.setText(stockData.getPrevClosePriceText());
		headView.lastCloseValueView.setTextColor(Color.WHITE);

		// 股票
		if (StringUtils.isStock(stockData.getCodeType())) {
			// The same two label/value slots are relabelled for each kind, because they show
			// different fields for stocks and non-stocks.
			headView.earningsRatioView.setText(headView.getResources().getString(R.string.earnings_atio_label));
			// Per-share income and quarter come from the shared state and are copied onto the view
			// before use.
			headView.financePerIncome = ColligateHeadView.sharedQuoteState.getFinancePerIncome();
			headView.currentQuarter = ColligateHeadView.sharedQuoteState.getCurrentQuarter();
			// Both inputs must be non-zero, which also keeps the division defined; otherwise ratio
			// stays 0. Example: price 10, per-share income 0.5 and quarter 2 give 10 / 0.5 * 2 / 4
			// = 10.
			if (!StringUtils.isZero(headView.financePerIncome) && !StringUtils.isZero(headView.currentQuarter)) {
				
					// 动态市盈率
					ratio = (packet.getNewPrice() / headView.financePerIncome)
							* headView.currentQuarter / 4;
				
			}
			// A zero ratio, whether computed or left at its default, is shown as the no-data
			// string, but 0 is still stored in the shared state.
			if (StringUtils.isZero(ratio)) {
				headView.earningsRatioValueView.setText(headView.getResources().getString(R.string.no_data));
			} else {
				headView.earningsRatioValueView.setText(QuoteSimpleInitPacket.getDecimalFormat(headView.currentItem.getCodeInfo()).format(ratio));
			}

			ColligateHeadView.sharedQuoteState.setEarningsRatio(ratio);
			headView.earningsRatioValueView.setTextColor(Color.rgb(0xf2, 0xe4, 0x00));

			// 总资产
			headView.totalAssetsView.setText(headView.getResources().getString(R.string.total_assets));
			// Total assets is the latest price times headView.capitalization, e.g. 10 * 1000000 =
			// 10000000. A zero result, such as when capitalization is 0, shows no data.
			float totalAssets = packet.getNewPrice() * headView.capitalization;
			if (StringUtils.isZero(totalAssets)) {
				headView.totalAssetsValueView.setText(headView.getResources().getString(R.string.no_data));
			} else {
				// The float is turned into a string first and then formatted with 2 decimals.
				headView.totalAssetsValueView.setText(StringUtils.formatNumber("" + totalAssets, 2));
			}
			ColligateHeadView.sharedQuoteState.setTotalAssets(totalAssets);
			headView.totalAssetsValueView.setTextColor(Color.rgb(0xf2, 0xe4, 0x00));
		} else {// 其他品种显示最高价、最低价

			// For non-stocks the earnings slot shows the day's high and the assets slot the day's
			// low, using the same positive-value colour rule as the open price.
			headView.earningsRatioView.setText(headView.getResources().getString(R.string.highest_price_label));
			headView.earningsRatioValueView.setText(format.format(packet.getMaxDealPrice()));
			ColligateHeadView.sharedQuoteState.setMaxPrice(packet.getMaxDealPrice());
			if (packet.getMaxDealPrice() > 0 && stockData.getPrevClosePrice() > 0) {
				if (StringUtils.isFutures(headView.currentItem.getCodeType())) {
					headView.earningsRatioValueView.setTextColor(ColorUtils.getPriceColor(packet.getMaxDealPrice(),
							headView.currentItem.getPrevSettlementPrice()));
					ColligateHeadView.sharedQuoteState.setMaxPriceColor(ColorUtils.getPriceColor(packet.getMaxDealPrice(), headView.currentItem.getPrevSettlementPrice()));
				} else {
					headView.earningsRatioValueView.setTextColor(ColorUtils.getPriceColor(packet.getMaxDealPrice(),
							headView.currentItem.getPrevClosePrice()));
					ColligateHeadView.sharedQuoteState.setMaxPriceColor(ColorUtils.getPriceColor(packet.getMaxDealPrice(), headView.currentItem.getPrevClosePrice()));
				}
			}

			headView.totalAssetsView.setText(headView.getResources().getString(R.string.lowest_price_label));
			headView.totalAssetsValueView.setText(format.format(packet.getMinDealPrice()));
			ColligateHeadView.sharedQuoteState.setMinPrice(packet.getMinDealPrice());
			if (packet.getMinDealPrice() > 0 && stockData.getPrevClosePrice() > 0) {
				if (StringUtils.isFutures(headView.currentItem.getCodeType())) {
					headView.totalAssetsValueView.setTextColor(ColorUtils.getPriceColor(packet.getMinDealPrice(),
							headView.currentItem.getPrevSettlementPrice()));
					ColligateHeadView.sharedQuoteState.setMinPriceColor(ColorUtils.getPriceColor(packet.getMinDealPrice(), headView.currentItem.getPrevSettlementPrice()));
				} else {
					headView.totalAssetsValueView.setTextColor(ColorUtils.getPriceColor(packet.getMinDealPrice(),
							headView.currentItem.getPrevClosePrice()));
					ColligateHeadView.sharedQuoteState.setMinPriceColor(ColorUtils.getPriceColor(packet.getMinDealPrice(), headView.currentItem.getPrevClosePrice()));
				}
			}

		}

		// 成交总量
		int lotSize = QuoteTool.getDefaultHand(packet.getCodeInfo());
		// Lot size starts from the SDK default for the code. It is forced to 1 for one specific
		// code type or market, and for code types flagged by usesPacketHand it comes from the
		// packet instead.
		if (stockData.getCodeType() == 9729 || stockData.getCodeInfo().getMarket() == 8192) {
			lotSize = 1;
		} else {
			if (StringUtils.usesPacketHand(stockData.getCodeType())) {
				lotSize = packet.getHand();
			}
		}

		// Guards the division below: a zero lot size from either source falls back to 1, so volume
		// is shown unscaled.
		if (0 == lotSize) {
			lotSize = 1;
		}

		// Integer division truncates, e.g. 12345 with a lot size of 100 gives 123.
		long totalLots = packet.getTotalDealAmount() / lotSize;
		// The 手 suffix is added only for code types flagged by isHandUnit, while the shared state
		// always gets the number without a suffix.
		if (StringUtils.isHandUnit(headView.currentItem.getCodeType())) {
			headView.totalAmountValueView.setText(StringUtils.formatNumber(totalLots + "", 2) + "手");
		} else {
			headView.totalAmountValueView.setText(StringUtils.formatNumber(totalLots + "", 2));
		}
		ColligateHeadView.sharedQuoteState.setTotalAmount(StringUtils.formatNumber(totalLots + "", 2));
		headView.totalAmountValueView.setTextColor(Color.rgb(0xf2, 0xe4, 0x00));

		// 换手率
		headView.turnoverValueView.setText(packet.getChangedHand(headView.capitalization));

		// getChangedHand is called a second time with the same capitalization, this time for the
		// shared state.
		ColligateHeadView.sharedQuoteState.setTurnover(packet.getChangedHand(headView.capitalization));

		headView.turnoverValueView.setTextColor(Color.rgb(0xf2, 0xe4, 0x00));
		// Invalidate comes last so the header redraws once, after all text and colours are set.
		headView.invalidate();
	}
}
