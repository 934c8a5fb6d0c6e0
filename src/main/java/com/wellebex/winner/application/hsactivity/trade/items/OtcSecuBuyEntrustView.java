package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.view.View;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;

/** The intention buy form: the buy form with the contact's name and phone. */
public class OtcSecuBuyEntrustView extends ThridMarketBuyEntrustView {
    public OtcSecuBuyEntrustView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.otc_secu_intent_buy_entrust_view;
    }

    public View getInputView(EntrustField field) {
        return getTextView(field);
    }
}
