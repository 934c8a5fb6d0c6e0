/*
 * Callback that receives either a chosen stock code or the full selected EntrustOrder.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.model.EntrustOrder;

/**
 * 股票选择回调接口
 *
 */
public interface NormalEntrustStockCallback {

    void setStockCode(String code);

    void setCodeInfo(EntrustOrder selectStock);
}
