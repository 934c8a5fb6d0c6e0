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
    public void onQueryItemSelected(String code, String account, String enableAmount, String seat) {
        this.activity.entrustView.setFromQuery(true);
        this.activity.entrustView.setCode(code);
        this.activity.entrustView.setPendingAccount(account);
        this.activity.applySelection(code, account, seat);
    }
}
