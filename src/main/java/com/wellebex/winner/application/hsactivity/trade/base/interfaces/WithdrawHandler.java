package com.wellebex.winner.application.hsactivity.trade.base.interfaces;

import com.wellebex.winner.application.hsactivity.trade.base.items.OptionAdapter;

/** A table page whose rows may be withdrawn: each row's button asks to confirm, then onSubmit(row). */
public interface WithdrawHandler extends OtherEventQueryHandler {
    String getWithdrawConfirmMsg();

    int getWithdrawFunctionId();

    /** The rows' adapter, or null for the page's own. */
    OptionAdapter onCreateOptionAdapter();

    void onSubmit(int position);
}
