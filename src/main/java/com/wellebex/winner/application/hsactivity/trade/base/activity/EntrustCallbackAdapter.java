package com.wellebex.winner.application.hsactivity.trade.base.activity;

import com.wellebex.winner.application.hsactivity.trade.items.StockSelectCallback;

class EntrustCallbackAdapter implements StockSelectCallback {
    final EntrustActivity activity;

    EntrustCallbackAdapter(EntrustActivity entrustActivity) {
        this.activity = entrustActivity;
    }

    /**
     * Fills the code and name in the entry view, marked as coming from a query, then applies the
     * same selection to the activity.
     */
    @Override
    public void onQueryItemSelected(String _stockNo, String _stockName, String entrustAmount, String stockType) {
        this.activity.entrustView.setFromQuery(true);
        this.activity.entrustView.setStockCode(_stockNo);
        this.activity.entrustView.setStockName(_stockName);
        this.activity.applySelection(_stockNo, _stockName, stockType);
    }
}
