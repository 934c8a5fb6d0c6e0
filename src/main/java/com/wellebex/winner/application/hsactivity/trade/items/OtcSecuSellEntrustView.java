/*
 * Adds two contact inputs, the relation name and phone, to the transfer-market sell form. They are
 * found after the base form's views, and getTextView returns them for their two fields, so code
 * that reads or fills fields through getTextView reaches them like any other input.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;

/** The intention sell form: the sell form with the contact's name and phone. */
public class OtcSecuSellEntrustView extends ThridMarketSaleEntrustView {
    private EditText relationNameInput;
    private EditText relationTelInput;

    public OtcSecuSellEntrustView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.otc_secu_intent_sell_entrust_view;
    }

    @Override
    protected void initViews() {
        // The base form's views must be found first. Only then are the two contact inputs looked
        // up and registered like the base's inputs.
        super.initViews();
        relationNameInput = (EditText) findViewById(R.id.trade_relationName);
        relationTelInput = (EditText) findViewById(R.id.trade_relationTel);
        registerEditText(relationNameInput);
        registerEditText(relationTelInput);
    }

    @Override
    public TextView getTextView(EntrustField field) {
        return field == EntrustField.relationName ? relationNameInput : field == EntrustField.relationTel ? relationTelInput : super.getTextView(field);
    }

    public View getFieldView(EntrustField field) {
        return getTextView(field);
    }
}
