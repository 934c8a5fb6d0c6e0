/*
 * Passes NormalEntrustCallback events from the entrust view straight to EntrustActivity, which
 * holds the code, name, price and amount state.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import com.wellebex.winner.application.hsactivity.trade.items.NormalEntrustCallback;
import com.wellebex.winner.model.EntrustOrder;

class EntrustListenerAdapter implements NormalEntrustCallback {
    final EntrustActivity activity;

    EntrustListenerAdapter(EntrustActivity entrustActivity) {
        this.activity = entrustActivity;
    }

    /**
     * A refresh callback turns the activity's refresh off through setRefreshEnabled(false);
     * nothing is reloaded here.
     */
    @Override
    public void refresh() {
        this.activity.setRefreshEnabled(false);
    }

    @Override
    public void setCodeInfo(EntrustOrder codeInfo) {
        this.activity.setCodeInfo(codeInfo);
    }

    @Override
    public void setStockName(String _stockName) {
        this.activity.setStockName(_stockName);
    }

    @Override
    public void setPrice(String _sprice) {
        this.activity.setPrice(_sprice);
    }

    public void setAmount(String amt) {
        this.activity.setAmount(amt);
    }

    /** Another kind of order (market orders): the enable amount depends on it. */
    @Override
    public void onEntrustTypeChanged(String entrustType) {
        // The entrustType argument is unused; the request takes whatever price the entrust view
        // holds at that moment.
        this.activity.requestEnableAmount(this.activity.entrustView.getPrice());
    }
}
