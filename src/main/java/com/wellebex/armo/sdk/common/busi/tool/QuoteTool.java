package com.wellebex.armo.sdk.common.busi.tool;

import com.wellebex.armo.quote.CodeInfo;

/** Quote arithmetic: lots and float comparison. */
public class QuoteTool {
    /** Shares a lot: 100 for Shanghai and Shenzhen, 1 elsewhere until the quote says otherwise. */
    public static int getDefaultHand(CodeInfo code) {
        return code.getMarket() == 0x1000 ? 100 : 1;
    }

    public static boolean isFloatZero(float value) {
        return Math.abs(value) < 0.00001f;
    }
}
