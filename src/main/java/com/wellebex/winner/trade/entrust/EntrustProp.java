package com.wellebex.winner.trade.entrust;

/** The kind of an order (entrust_prop): a normal buy or sell, or a special one. */
public enum EntrustProp {
    NORMAL("0"), SPECIAL("特殊委托");

    private final String text;

    EntrustProp(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
