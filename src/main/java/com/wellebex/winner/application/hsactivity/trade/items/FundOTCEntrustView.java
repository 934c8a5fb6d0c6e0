/*
 * Finds the form's views by a naming rule rather than by fixed ids. For every EntrustField it
 * looks up the ids "trade_" plus the name and "trade_" plus the name plus "_label", and keeps
 * those found in the layout in two maps. It then adds fixed ids for the fields that do not follow
 * the rule. getTextView and getFieldView read the input map, findTextView reads the label map, and
 * onClear adds the emptying of code, name and amount to the base's clearing.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;

import java.util.EnumMap;
import java.util.Map;

/**
 * The form of a product's subscription, purchase or redemption: code, name, end date, yield, the money or shares
 * available, the least amount, and the amount, which the field mAmountLabel names too; each field's view is "trade_"
 * and its name, its label that and "_label".
 */
public class FundOTCEntrustView extends TradeEntrustMainView {
    /** Made in initViews, which the constructor of the base runs before these fields would be. */
    private Map<EntrustField, TextView> inputs;
    /**
     * Filled only by initViews, like inputs; a field without a label view has no entry, so lookups
     * for it give null.
     */
    private Map<EntrustField, TextView> labels;

    public FundOTCEntrustView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trade_fund_otc_entrust_view;
    }

    @Override
    protected void initViews() {
        inputs = new EnumMap<EntrustField, TextView>(EntrustField.class);
        labels = new EnumMap<EntrustField, TextView>(EntrustField.class);
        for (EntrustField field : EntrustField.values()) {
            // getIdentifier gives 0 when no such id resource exists; for example, field amount
            // looks up trade_amount and trade_amount_label.
            int input = getResources().getIdentifier("trade_" + field.name(), "id", getContext().getPackageName());
            int label = getResources().getIdentifier("trade_" + field.name() + "_label", "id", getContext().getPackageName());
            // Both checks are needed, because an id may exist in the package yet not in this
            // layout, and then findViewById gives null.
            if (input != 0 && findViewById(input) != null) {
                inputs.put(field, (TextView) findViewById(input));
                if (field == EntrustField.code || field == EntrustField.price || field == EntrustField.amount) {
                    // Code, price and amount inputs are bound with bindAmountInput, where code is
                    // passed 3 and price and amount 2.
                    bindAmountInput((EditText) findViewById(input), field == EntrustField.code ? 3 : 2);
                } else if (findViewById(input) instanceof EditText && field != EntrustField.seat && field != EntrustField.protocol) {
                    registerEditText((EditText) findViewById(input));
                }
            }
            if (label != 0 && findViewById(label) != null) {
                labels.put(field, (TextView) findViewById(label));
            }
        }
        // available_shares and purchaseamountlable have views outside the naming rule, so they are
        // set by hand and replace any entry from the loop.
        inputs.put(EntrustField.available_shares, (TextView) findViewById(R.id.trade_available));
        labels.put(EntrustField.available_shares, (TextView) findViewById(R.id.trade_available_label));
        inputs.put(EntrustField.purchaseamountlable, (TextView) findViewById(R.id.trade_purchase_amount));
        // mAmountLabel shares the amount field's views, so setting its text changes the amount
        // input. It is put after the loop so that it copies the final amount entries, which may be
        // null.
        inputs.put(EntrustField.mAmountLabel, inputs.get(EntrustField.amount));
        labels.put(EntrustField.mAmountLabel, labels.get(EntrustField.amount));
    }

    @Override
    public TextView getTextView(EntrustField field) {
        return inputs.get(field);
    }

    @Override
    public TextView findTextView(EntrustField field) {
        return labels.get(field);
    }

    public View getFieldView(EntrustField field) {
        return inputs.get(field);
    }

    /** The label of the field, from a string resource. */
    public void setLabelRes(EntrustField field, int textId) {
        setFieldText(field, textId);
    }

    public void setLabelText(EntrustField field, int textId) {
        // Does the same as setLabelRes under another name.
        setLabelRes(field, textId);
    }

    public void setInputType(EntrustField field, int inputType) {
        // The field must have an input view, because there is no null check before setInputType.
        inputs.get(field).setInputType(inputType);
    }

    @Override
    public void onClear() {
        // The base clears first; then only code, name and amount are emptied here, skipping any
        // without a view.
        super.onClear();
        for (EntrustField field : new EntrustField[] {EntrustField.code, EntrustField.name, EntrustField.amount}) {
            if (inputs.get(field) != null) {
                inputs.get(field).setText("");
            }
        }
    }
}
