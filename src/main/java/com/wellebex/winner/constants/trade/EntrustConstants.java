package com.wellebex.winner.constants.trade;

/** The priced kind of order among the market ones: its entrust_prop and its title. */
public class EntrustConstants {
    public static final String PRICED_ENTRUST_TYPE = "0";
    public static final String PRICED_ENTRUST_TITLE = "限价委托";
}
