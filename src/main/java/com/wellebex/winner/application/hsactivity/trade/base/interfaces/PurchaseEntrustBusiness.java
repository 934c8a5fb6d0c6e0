package com.wellebex.winner.application.hsactivity.trade.base.interfaces;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** A business that shapes its list's rows before the page shows them. */
public interface PurchaseEntrustBusiness extends EntrustBusinessHandler {
    TradeQuery handleTradeQuery(TradeQuery query);
}
