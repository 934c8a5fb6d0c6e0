/*
 * An order form that reports a caller-set entrust property in place of the normal one and
 * otherwise behaves as the base form.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;

public class TradeSpecialPropEntrustView extends TradeNormalEntrustView {

    private String specialProp;

    public TradeSpecialPropEntrustView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TradeSpecialPropEntrustView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSpecialProp(String specialProp) {
        this.specialProp = specialProp;
    }

    /**
     * Until setSpecialProp is called with a non-null value, the normal property from the base
     * class is returned.
     */
    @Override
    public String getEntrustProp() {
        return this.specialProp != null ? this.specialProp : super.getEntrustProp();
    }
}
