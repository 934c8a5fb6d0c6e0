package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;

import java.util.EnumMap;
import java.util.Map;

/**
 * The buy form of a product traded by transfer: code, name, price, the money and the amount that may be bought, and the
 * amount; each field's view is "trade_" and its name, its label that and "_label". The buy twin of
 * ThridMarketSaleEntrustView.
 */
public class ThridMarketBuyEntrustView extends TradeEntrustMainView {
    /** Made in initViews, which the constructor of the base runs before these fields would be. */
    private Map<EntrustField, TextView> inputs;
    private Map<EntrustField, TextView> labels;

    public ThridMarketBuyEntrustView(Context context) {
        super(context);
    }

    public ThridMarketBuyEntrustView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trade_thirdmarket_buy_entrust_view;
    }

    /** The views of the layout's fields, found by their names; its inputs bound. */
    @Override
    protected void initViews() {
        inputs = new EnumMap<EntrustField, TextView>(EntrustField.class);
        labels = new EnumMap<EntrustField, TextView>(EntrustField.class);
        for (EntrustField field : EntrustField.values()) {
            int input = getResources().getIdentifier("trade_" + field.name(), "id", getContext().getPackageName());
            int label = getResources().getIdentifier("trade_" + field.name() + "_label", "id", getContext().getPackageName());
            if (input != 0 && findViewById(input) != null) {
                inputs.put(field, (TextView) findViewById(input));
                if (field == EntrustField.code || field == EntrustField.price || field == EntrustField.amount) {
                    bindAmountInput((EditText) findViewById(input), field == EntrustField.code ? 3 : 4);
                } else if (findViewById(input) instanceof EditText && field != EntrustField.seat && field != EntrustField.protocol) {
                    registerEditText((EditText) findViewById(input));
                }
            }
            if (label != 0 && findViewById(label) != null) {
                labels.put(field, (TextView) findViewById(label));
            }
        }
    }

    @Override
    public TextView getTextView(EntrustField field) {
        return inputs.get(field);
    }

    @Override
    public TextView findTextView(EntrustField field) {
        return labels.get(field);
    }

    @Override
    protected void onTextChanged(EditText view, CharSequence oldText) {
        super.onTextChanged(view, oldText);
        // A new price asks again how much may be bought at it.
        if (view == inputs.get(EntrustField.price) && !StringUtils.isEmpty(getFieldValue(EntrustField.price))) {
            dispatchAction(EntrustViewAction.QUERY_AVAILABLE_BUY_AMOUNT);
        }
    }

    @Override
    public void onClear() {
        super.onClear();
        for (Map.Entry<EntrustField, TextView> input : inputs.entrySet()) {
            if (input.getKey() != EntrustField.available_funds) {
                input.getValue().setText("");
            }
        }
    }
}
