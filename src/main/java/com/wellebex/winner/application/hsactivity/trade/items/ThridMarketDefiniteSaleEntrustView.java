/*
 * Extends the third-market sell entry form with seat and protocol fields and rejects an invalid
 * price before the parent's validation runs. getTextView and findTextView answer for seat and
 * protocol with the inputs and labels declared here and defer every other field to
 * ThridMarketSaleEntrustView. initViews lets the parent bind its code, name, price, available and
 * amount views first, then binds and registers the two extra inputs. onClear clears the parent's
 * fields before seat and protocol.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;

public class ThridMarketDefiniteSaleEntrustView extends ThridMarketSaleEntrustView {


    private TextView seatLabel;
    private TextView protocolLabel;
    private EditText seatInput;
    private EditText protocolInput;

    public ThridMarketDefiniteSaleEntrustView(Context context) {
        super(context);
    }

    public ThridMarketDefiniteSaleEntrustView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isValid() {
        // The price check comes first. An invalid price shows a single toast and returns false, so
        // super.isValid() is skipped. getTextView(price) falls through to the parent's
        // priceInput.
        if(!StringUtils.isValidPrice(getTextView(EntrustField.price).getText().toString())){
            StringUtils.showToast(getContext(), "输入价格非法");
            return  false;
        }
        return super.isValid();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trade_thirdmarket_sale_definite_entrust_view;
    }

    @Override
    public TextView getTextView(EntrustField field) {
        // Only seat and protocol are handled here. The parent's switch returns null for fields it
        // does not list either.
        if (field == EntrustField.seat)
            return seatInput;
        else if(field == EntrustField.protocol)
            return protocolInput;

        return super.getTextView(field);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The label and input ids are looked up only after super.initViews() has bound the
        // parent's views.
        seatLabel = (TextView) findViewById(R.id.trade_seat_label);
        protocolLabel = (TextView) findViewById(R.id.trade_protocol_label);
        seatInput = (EditText) findViewById(R.id.trade_seat);
        protocolInput = (EditText) findViewById(R.id.trade_protocol);
        registerEditText(seatInput);
        registerEditText(protocolInput);
    }

    @Override
    public TextView findTextView(EntrustField field) {
        if (field == EntrustField.seat)
            return seatLabel;
        else if(field == EntrustField.protocol)
            return protocolLabel;
        return super.findTextView(field);
    }

    @Override
    public void onClear() {
        super.onClear();
        // Both inputs are reached without a null check, so initViews must have run first.
        seatInput.setText("");
        protocolInput.setText("");
    }

}
