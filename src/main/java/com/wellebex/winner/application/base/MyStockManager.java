package com.wellebex.winner.application.base;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.config.runtime.RuntimeConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user's stocks, kept in the runtime config as "type-code,..." (what the home shows); a change
 * marks them changed (mystock_change_jug) for the homes that show them.
 */
public class MyStockManager {
    private final RuntimeConfig config;

    MyStockManager(RuntimeConfig config) {
        this.config = config;
    }

    private List<String> items() {
        String stocks = config.getConfig("my_stocks");
        return stocks == null || stocks.isEmpty() ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(stocks.split(",")));
    }

    private void save(List<String> items) {
        config.saveMyStocks(android.text.TextUtils.join(",", items));
        config.setConfig("mystock_change_jug", "true");
    }

    public boolean isMyStock(CodeInfo code) {
        return items().contains(code.getCodeType() + "-" + code.getCode());
    }

    /** Adds the stock last; false when it is one already. */
    public boolean addMyStock(CodeInfo code) {
        List<String> items = items();
        String item = code.getCodeType() + "-" + code.getCode();
        if (items.contains(item)) {
            return false;
        }
        items.add(item);
        save(items);
        return true;
    }

    /** Removes the stock of the code; false when there is none. */
    public boolean removeMyStock(String code) {
        List<String> items = items();
        for (String item : items) {
            if (item.substring(item.indexOf('-') + 1).equals(code)) {
                items.remove(item);
                save(items);
                return true;
            }
        }
        return false;
    }
}
