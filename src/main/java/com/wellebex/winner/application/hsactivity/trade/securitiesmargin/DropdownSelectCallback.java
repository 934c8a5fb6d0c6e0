package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.winner.application.hsactivity.trade.items.StockSelectCallback;

class DropdownSelectCallback implements StockSelectCallback {

    final DanBWDActivity activity;

    DropdownSelectCallback(DanBWDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryItemSelected(String query, String stockCode, String stockName, String accountType) {
        // The suggestion list is collapsed before the chosen stock is applied.
        activity.stockCodeView.setDropDownHeight(0);
        activity.selectStock(query, stockCode, stockName, accountType);
    }
}
