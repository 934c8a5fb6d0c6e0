package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.application.hsactivity.base.callback.FieldKey;

/** Tells the order form the new text of the number field it watches. */
class MainAmountWatcher implements FieldKey {
    final TradeEntrustMainView view;

    MainAmountWatcher(TradeEntrustMainView view) {
        this.view = view;
    }

    @Override
    public void onTextChanged(CharSequence text) {
        view.onTextChanged(view.fieldViews.get(this), text);
    }
}
