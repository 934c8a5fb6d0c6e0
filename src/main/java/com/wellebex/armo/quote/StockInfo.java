package com.wellebex.armo.quote;

/** A security with its name, as a code lookup finds it. */
public class StockInfo extends CodeInfo {
    private String stockName;

    public StockInfo(String code, short codeType) {
        super(code, codeType);
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }
}
