package com.wellebex.winner.application.base;

import com.wellebex.winner.model.EntrustOrder;

import java.util.List;

/** The list the stock screens step through with their arrows: the list the stock was opened from. */
public class StockListHolder {
    private List<EntrustOrder> stockList;

    public List<EntrustOrder> getStockList() {
        return stockList;
    }

    public void setStockList(List<EntrustOrder> stockList) {
        this.stockList = stockList;
    }
}
