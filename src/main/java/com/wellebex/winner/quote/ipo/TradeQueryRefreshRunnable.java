/*
 * Refreshes the calendar activity from its latest calendarQuery. The stock list is filled and the
 * purchase button enabled only when the query has rows, but newStockList, when present, is filled
 * even with an empty query.
 */
package com.wellebex.winner.quote.ipo;

 class TradeQueryRefreshRunnable implements Runnable {

    final TradeQueryHandler handler;

    TradeQueryRefreshRunnable(TradeQueryHandler handler) {
        this.handler = handler;
    }

    public void run() {
        if (handler.activity.calendarQuery.getRowCount() > 0) {
            handler.activity.fillStockList(handler.activity.calendarQuery);
            handler.activity.setPurchaseButtonEnabled(true);
        }
        if (handler.activity.newStockList != null) {
            handler.activity.newStockList
                    .fillQuery(handler.activity.calendarQuery);
        }
    }
}
