/*
 * Extends the third-market buy entry form with seat and protocol fields and checks the price
 * before the parent's validation runs. getTextView and findTextView answer for the two new fields
 * with the input and label declared here and hand every other field to the parent, so the price
 * check reads the parent's price input. initViews runs the parent's setup first, then binds and
 * registers the two extra inputs. onClear likewise clears the parent's fields before blanking seat
 * and protocol.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;

public class ThridMarketDefiniteBuyEntrustView extends ThridMarketBuyEntrustView {


    private TextView seatLabel;
    private TextView protocolLabel;
    private EditText seatInput;
    private EditText protocolInput;

    public ThridMarketDefiniteBuyEntrustView(Context context) {
        super(context);
    }

    public ThridMarketDefiniteBuyEntrustView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean isValid() {
        // The price check runs first; a bad price shows one toast and returns, so the parent's
        // validation never runs for it. The price view is resolved through the parent's
        // getTextView.
        if(!StringUtils.isValidPrice(getTextView(EntrustField.price).getText().toString())){
            StringUtils.showToast(getContext(), "输入价格非法");
            return  false;
        }
        return super.isValid();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trade_thirdmarket_buy_definite_entrust_view;
    }
    @Override
    public TextView getTextView(EntrustField field) {
        if (field == EntrustField.seat)
            return seatInput;
        else if(field == EntrustField.protocol)
            return protocolInput;

        return super.getTextView(field);
    }
    @Override
    public void onClear() {
        super.onClear();
        // seatInput and protocolInput are bound only in initViews, so onClear must not run before
        // it.
        seatInput.setText("");
        protocolInput.setText("");
    }
    @Override
    protected void initViews() {
        // The parent's setup has to run before these lookups so that its own views are bound as
        // well.
        super.initViews();
        seatLabel = (TextView) findViewById(R.id.trade_seat_label);
        protocolLabel = (TextView) findViewById(R.id.trade_protocol_label);
        seatInput = (EditText) findViewById(R.id.trade_seat);
        protocolInput = (EditText) findViewById(R.id.trade_protocol);
        registerEditText(seatInput);
        registerEditText(protocolInput);
    }

    @Override
    public TextView findTextView(EntrustField field) {
        // Returns the caption views, while getTextView returns the editable inputs for the same
        // two fields.
        if (field == EntrustField.seat)
            return seatLabel;
        else if(field == EntrustField.protocol)
            return protocolLabel;
        return super.findTextView(field);
    }

}
