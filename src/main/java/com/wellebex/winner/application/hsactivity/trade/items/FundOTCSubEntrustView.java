package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;

/** The broker product's form: the product form with the date hoped for. */
public class FundOTCSubEntrustView extends FundOTCEntrustView {
    public FundOTCSubEntrustView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trade_fund_otc_sub_entrust_view;
    }

    public void setFieldValue(EntrustField field, String value) {
        setFieldText(field, value);
    }
}
