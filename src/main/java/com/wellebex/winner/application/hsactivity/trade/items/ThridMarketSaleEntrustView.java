/*
 * Builds the third-market sell entry form: it binds code, name, price, available-sale and amount
 * views from its layout and maps each EntrustField to an input or a label. getTextView returns the
 * view holding a field's value and findTextView returns its caption. Both return null for any
 * field not in their switch, which subclasses use to add their own fields. A non-empty price edit
 * dispatches an action to query the available amount, and onClear blanks every bound field after
 * the parent's clearing.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;

public class ThridMarketSaleEntrustView extends TradeEntrustMainView {
    private TextView codeLabel;
    private TextView nameLabel;
    private TextView priceLabel;
    private TextView availableSaleLabel;
    private TextView amountLabel;
    private EditText codeInput;
    private TextView nameView;
    private EditText priceInput;
    private TextView availableSaleView;
    private EditText amountInput;

    public ThridMarketSaleEntrustView(Context context) {
        super(context);
    }

    public ThridMarketSaleEntrustView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trade_thirdmarket_sale_entrust_view;
    }

    @Override
    public TextView getTextView(EntrustField field) {
        // Fields without a case leave resutView null, so callers get null for them rather than an
        // exception.
        TextView resutView = null;
        switch (field) {
            case code:
                resutView = codeInput;
                break;
            case name:
                resutView = nameView;
                break;

            case price:
                resutView = priceInput;
                break;
            case available_sale_amount:
                resutView = availableSaleView;
                break;
            case amount:
                resutView = amountInput;
                break;

        }
        return resutView;
    }

    @Override
    protected void onTextChanged(EditText view, CharSequence oldText) {
        super.onTextChanged(view, oldText);
        // Only the price input reacts here. Edits to code, amount or a subclass's extra inputs
        // fall to the default branch after the parent's handling.
        switch (view.getId()) {
            case R.id.trade_price:
                // An emptied price does not query. For example, clearing the field from 10.5 to an
                // empty string dispatches nothing.
                if (!StringUtils.isEmpty(getFieldText(EntrustField.price)))
                    dispatchAction(EntrustViewAction.QUERY_AVAILABLE_BUY_AMOUNT);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        codeLabel = (TextView) findViewById(R.id.trade_code_label);
        nameLabel = (TextView) findViewById(R.id.trade_name_label);
        priceLabel = (TextView) findViewById(R.id.trade_price_label);
        availableSaleLabel = (TextView) findViewById(R.id.trade_available_sale_amount_label);
        amountLabel = (TextView) findViewById(R.id.trade_amount_label);
        codeInput = (EditText) findViewById(R.id.trade_code);
        nameView = (TextView) findViewById(R.id.trade_name);
        priceInput = (EditText) findViewById(R.id.trade_price);
        availableSaleView = (TextView) findViewById(R.id.trade_available_sale_amount);
        amountInput = (EditText) findViewById(R.id.trade_amount);
        // Code, price and amount go through bindAmountInput with different second arguments. Name
        // and available-sale are display-only TextViews and are not bound.
        bindAmountInput(codeInput, 3);
        bindAmountInput(priceInput, 4);
        bindAmountInput(amountInput, 4);
    }

    @Override
    public TextView findTextView(EntrustField field) {
        TextView labelView = null;
        switch (field) {
            case code:
                labelView = codeLabel;
                break;
            case name:
                labelView = nameLabel;
                break;
            case price:
                labelView = priceLabel;
                break;
            case available_sale_amount:
                labelView = availableSaleLabel;
                break;
            case amount:
                labelView = amountLabel;
                break;

        }
        return labelView;
    }

    @Override
    public void onClear() {
        super.onClear();
        codeInput.setText("");
        nameView.setText("");
        priceInput.setText("");
        // availableSaleView is the only view null-checked here, so a layout lacking
        // trade_available_sale_amount still clears, while the other views must be present.
        if (availableSaleView != null)
            availableSaleView.setText("");
        amountInput.setText("");
    }

    @Override
    protected void onCodeIncomplete() {
        super.onCodeIncomplete();
    }
}
