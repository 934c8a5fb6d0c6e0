package com.wellebex.winner.application.hsactivity.trade.base.model;

/** The fields of an order form of the generic order pages (TradeEntrustMainView). */
public enum EntrustField {
    code, name, price, amount, prop, type, date, hope_date, yield, seat, protocol, stockaccount, contract, covered, treport,
    available_buy_amount, available_funds, available_sale_amount, available_shares, balance, flag, enable_row,
    econtract_content, econtract_flag, mAmountLabel, prod_type, prodrisk_level, prodta_no, purchaseamountlable,
    relationName, relationTel
}
