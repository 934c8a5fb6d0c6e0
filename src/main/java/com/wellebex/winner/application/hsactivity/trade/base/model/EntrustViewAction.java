package com.wellebex.winner.application.hsactivity.trade.base.model;

/** What an order form asks of its page's business: made, a code typed, a query, data to read, a reset. */
public enum EntrustViewAction {
    VIEW_INIT, QUERY_CODE, QUERY_CONTRACT, QUERY_AVAILABLE_FUNDS, QUERY_AVAILABLE_BUY_AMOUNT, DATA_GET, ENTRUST_RESET, SPINNER_SELECT
}
