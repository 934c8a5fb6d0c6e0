/*
 * Relays a pick from the stock-code dropdown. It collapses the dropdown by setting its height to
 * 0, then hands the code, account, enable amount and seat to activity.selectStock.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.winner.application.hsactivity.trade.items.StockSelectCallback;

class DropdownSelectCallback implements StockSelectCallback {

    final DanBWDActivity activity;

    DropdownSelectCallback(DanBWDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryItemSelected(String stockCode, String stockAccount, String enableAmount, String seat) {
        activity.stockCodeView.setDropDownHeight(0);
        activity.selectStock(stockCode, stockAccount, enableAmount, seat);
    }
}
