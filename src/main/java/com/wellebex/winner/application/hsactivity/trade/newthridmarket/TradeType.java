package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

/** The side of an intention quote's trade that a quote opens: IS/IB the priced sell and buy, HS/HB the intention sell and buy. */
public enum TradeType {
    IS, IB, HS, HB
}
