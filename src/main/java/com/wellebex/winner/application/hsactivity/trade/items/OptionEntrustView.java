package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.model.EntrustOrder;

import java.util.EnumMap;
import java.util.Map;

/**
 * The option entrust's form: the underlying's code, its T-report (a leg tapped is the contract), the contract and its
 * name, the price type, price, amount and the covered box. Each field's view is "trade_" and its name (a spinner's may
 * be "trade_" its name "_type"), in a row whose first child is its label; the text view of a field is its input.
 */
public class OptionEntrustView extends TradeEntrustMainView {
    /** Made in initViews, which the constructor of the base runs before these fields would be. */
    private Map<EntrustField, View> views;

    public OptionEntrustView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trade_option_entrust_view;
    }

    @Override
    protected void initViews() {
        views = new EnumMap<EntrustField, View>(EntrustField.class);
        for (EntrustField field : EntrustField.values()) {
            for (String name : new String[] {"trade_" + field.name(), "trade_" + field.name() + "_type"}) {
                int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
                if (id != 0 && findViewById(id) != null && !views.containsKey(field)) {
                    views.put(field, findViewById(id));
                }
            }
        }
        for (EntrustField field : new EntrustField[] {EntrustField.code, EntrustField.price, EntrustField.amount}) {
            if (views.get(field) instanceof EditText) {
                bindAmountInput((EditText) views.get(field), field == EntrustField.price ? 4 : 0);
            }
        }
    }

    /** The T-report's date picked goes to the callback; a leg tapped becomes the contract, whose quote is asked. */
    public void setTReportSelectCallback(TReportSelectCallback callback) {
        TradeTReportView report = (TradeTReportView) views.get(EntrustField.treport);
        report.setSelectCallback(callback);
        report.setEntrustStockCallback(new NormalEntrustStockCallback() {
            @Override
            public void setStockCode(String code) {
                setFieldText(EntrustField.contract, code);
            }

            @Override
            public void setCodeInfo(EntrustOrder selectStock) {
                setFieldText(EntrustField.contract, selectStock.getCode());
                setFieldText(EntrustField.name, selectStock.getStockName());
                dispatchAction(EntrustViewAction.QUERY_CONTRACT);
            }
        });
    }

    @Override
    public TextView getTextView(EntrustField field) {
        View view = views.get(field);
        return view instanceof TextView && !(view instanceof CheckBox) ? (TextView) view : null;
    }

    @Override
    public TextView findTextView(EntrustField field) {
        return getTextView(field);
    }

    @Override
    public TableRow findRow(EntrustField field) {
        View view = views.get(field);
        return view != null && view.getParent() instanceof TableRow ? (TableRow) view.getParent() : null;
    }

    @Override
    public Spinner findSpinner(EntrustField field) {
        return views.get(field) instanceof Spinner ? (Spinner) views.get(field) : null;
    }

    @Override
    public CheckBox findCheckBox(EntrustField field) {
        return views.get(field) instanceof CheckBox ? (CheckBox) views.get(field) : null;
    }

    @Override
    public LinearLayout findLayout(EntrustField field) {
        return views.get(field) instanceof LinearLayout ? (LinearLayout) views.get(field) : null;
    }

    /** A spinner's value is the text of its item chosen. */
    @Override
    public String getFieldValue(EntrustField field) {
        Spinner spinner = findSpinner(field);
        return spinner != null ? String.valueOf(spinner.getSelectedItem()) : super.getFieldValue(field);
    }

    @Override
    public void onClear() {
        super.onClear();
        for (EntrustField field : new EntrustField[] {EntrustField.code, EntrustField.contract, EntrustField.name,
                EntrustField.price, EntrustField.amount, EntrustField.available_buy_amount}) {
            if (getTextView(field) != null) {
                getTextView(field).setText("");
            }
        }
    }
}
