/*
 * Callback through which the entrust views report price, entrust type, stock name, selected code
 * and refresh requests.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.model.EntrustOrder;

/**
 * 一般委托回调接口
 */
public interface NormalEntrustCallback {

    void setPrice(String price);
    void onEntrustTypeChanged(String entrustType);
    void setStockName(String name);
    void refresh();
    void setCodeInfo(EntrustOrder selectStock);
}
