/*
 * Routes a price picked in the stock detail order panel to a trade page. Markets 16384 and 8192
 * only get a toast. Otherwise the price must be numeric and page 1-21-39 must be registered with
 * StockNameResolver, or nothing happens. Positions 2 and 1 then follow mirrored branches with the
 * buy flags and index values swapped. Share-transfer codes go to the 1-21-30 pages, code type 9729
 * goes to page 1-21-39 with the price, and other codes go to openTrade with the parsed price.
 * Pages reached through a trade session require either no login or a normal account; any other
 * case shows a toast.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.content.Intent;

import com.wellebex.winner.application.navigation.StockNameResolver;
import com.wellebex.winner.advert.ActivityLauncher;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.items.PriceChangeListener;

class StockDetailOrderListener implements PriceChangeListener {
    final StockDetailView view;

    StockDetailOrderListener(StockDetailView stockDetailView) {
        this.view = stockDetailView;
    }

    @Override
    public void onPriceSelected(String price, int position) {
        // The market checks run first, so these markets get a toast even when the price is not
        // numeric.
        if (this.view.quoteData.getCodeInfo().getMarket() == 16384) {
            StringUtils.showToast("不支持期货交易");
        } else if (this.view.quoteData.getCodeInfo().getMarket() == 8192) {
            StringUtils.showToast("不支持港股交易");
        } else if (StringUtils.isNumeric(price) && StockNameResolver.getInstance().findPage("1-21-39") != null) {
            Intent intent;
            // Only positions 2 and 1 act; any other position falls into the empty branch and does
            // nothing.
            if (position == 2) {
                if (this.view.quoteData.getCodeType() != 9729 && this.view.quoteData.getCodeInfo().getMarket() != 8192) {
                    // code types 0x1Cxx belong to the share-transfer market
                    if (7168 == (this.view.quoteData.getCodeType() & 65280)) {
                        if (StockNameResolver.getInstance().findPage("1-21-30") == null) {
                            StringUtils.showToast("本版本暂不支持股转交易");
                        } else if (!WinnerApplication.getInstance().getTradeManager().isLoggedIn() || WinnerApplication.getInstance().getTradeManager().getCurrentSession().isNormalAccount()) {
                            intent = new Intent();
                            // Here index is the string "1", but in the 1-21-39 intents it is an
                            // int. Receivers must read each one with the matching type.
                            intent.putExtra("index", "1");
                            intent.putExtra("stock_key", this.view.quoteData);
                            intent.putExtra("trade_is_buy_key", true);
                            ActivityLauncher.openPage(this.view.getContext(), "1-21-30-3", intent);
                        } else {
                            StringUtils.showToast("请切换到普通交易账号,再重新操作");
                        }
                    } else {
                        // The third argument is false here and true in the position 1 branch. The
                        // price string is parsed to a double.
                        ActivityLauncher.openTrade(this.view.getContext(), this.view.quoteData, false, false, Double.valueOf(price).doubleValue());
                    }
                } else if (!WinnerApplication.getInstance().getTradeManager().isLoggedIn() || WinnerApplication.getInstance().getTradeManager().getCurrentSession().isNormalAccount()) {
                    intent = new Intent();
                    intent.putExtra("index", 2);
                    intent.putExtra("stock_key", this.view.quoteData);
                    intent.putExtra("trade_is_buy_key", false);
                    // The price travels as the double extra stock_price_key. The share-transfer
                    // intents carry no price.
                    intent.putExtra("stock_price_key", Double.parseDouble(price));
                    ActivityLauncher.openPage(this.view.getContext(), "1-21-39", intent);
                } else {
                    StringUtils.showToast("请切换到普通交易账号,再重新操作");
                }
            } else if (position != 1) {
            } else {
                // Mirrors the position 2 branch: share-transfer opens 1-21-30-4, openTrade gets
                // true, and 1-21-39 gets index 1 with the buy flag set.
                if (this.view.quoteData.getCodeType() != 9729 && this.view.quoteData.getCodeInfo().getMarket() != 8192) {
                    // code types 0x1Cxx belong to the share-transfer market
                    if (7168 == (this.view.quoteData.getCodeType() & 65280)) {
                        if (StockNameResolver.getInstance().findPage("1-21-30") == null) {
                            StringUtils.showToast("本版本暂不支持股转交易");
                        } else if (!WinnerApplication.getInstance().getTradeManager().isLoggedIn() || WinnerApplication.getInstance().getTradeManager().getCurrentSession().isNormalAccount()) {
                            intent = new Intent();
                            intent.putExtra("index", "2");
                            intent.putExtra("stock_key", this.view.quoteData);
                            intent.putExtra("trade_is_buy_key", false);
                            ActivityLauncher.openPage(this.view.getContext(), "1-21-30-4", intent);
                        } else {
                            StringUtils.showToast("请切换到普通交易账号,再重新操作");
                        }
                    } else {
                        ActivityLauncher.openTrade(this.view.getContext(), this.view.quoteData, true, false, Double.valueOf(price).doubleValue());
                    }
                } else if (!WinnerApplication.getInstance().getTradeManager().isLoggedIn() || WinnerApplication.getInstance().getTradeManager().getCurrentSession().isNormalAccount()) {
                    intent = new Intent();
                    intent.putExtra("index", 1);
                    intent.putExtra("stock_key", this.view.quoteData);
                    intent.putExtra("trade_is_buy_key", true);
                    intent.putExtra("stock_price_key", Double.parseDouble(price));
                    ActivityLauncher.openPage(this.view.getContext(), "1-21-39", intent);
                } else {
                    StringUtils.showToast("请切换到普通交易账号,再重新操作");
                }
            }
        }
    }
}
