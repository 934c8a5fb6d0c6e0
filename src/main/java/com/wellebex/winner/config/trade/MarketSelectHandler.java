package com.wellebex.winner.config.trade;

import com.wellebex.winner.constants.trade.EntrustConstants;

/** The title of the kind of order that takes a typed price. */
public class MarketSelectHandler {
    public static final String TYPE_STR = EntrustConstants.PRICED_ENTRUST_TITLE;
}
