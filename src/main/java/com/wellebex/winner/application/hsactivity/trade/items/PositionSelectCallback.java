package com.wellebex.winner.application.hsactivity.trade.items;

/**
 * 持仓选中事件回调接口
 *
 */
public interface PositionSelectCallback {
    
    /**
     * 当前持仓改变时
     * @param position 新的位置
     */
    void onPositionChanged(int position);
}
