package com.wellebex.winner.application.hsactivity.trade.base.activity;

import com.wellebex.winner.application.hsactivity.trade.items.StockSelectCallback;

class EntrustCallbackAdapter implements StockSelectCallback {
    final EntrustActivity activity;

    EntrustCallbackAdapter(EntrustActivity entrustActivity) {
        this.activity = entrustActivity;
    }

    /**
     * A picked holding fills the code, marked as coming from a list, and its stock account is chosen
     * once the code's accounts are loaded; then the activity takes the selection.
     */
    @Override
    public void onQueryItemSelected(String _stockNo, String _stockName, String entrustAmount, String stockType) {
        this.activity.entrustView.setFromQuery(true);
        this.activity.entrustView.setCode(_stockNo);
        this.activity.entrustView.setPendingAccount(_stockName);
        this.activity.applySelection(_stockNo, _stockName, stockType);
    }
}
