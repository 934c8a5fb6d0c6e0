package com.wellebex.winner.application.hsactivity.trade.items;

/**
 * 当前持仓列表项的选择回调接口
 *
 */
public interface StockSelectCallback {
    
    /**
     * @param code
     * @param account
     * @param enableAmount
     * @param seat 席位
     */
    void onQueryItemSelected(String code, String account, String enableAmount, String seat);
}
