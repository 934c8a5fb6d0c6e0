/*
 * Runnable that attaches the margin view's contract number adapter to its spinner and restores the
 * previously chosen contract by value. It then installs a MarginSerialSelectListener, which reads
 * rows from the TablePacket held here.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * 合约列表更新执行者(融资融券)
 */
class MarginEntrustAdapterUpdater implements Runnable {
    
    final TradeMarginEntrustView marginEntrustView;
    
    /**
     * Contract rows. The serial listener moves this packet's index on each selection, so the
     * current row is shared state.
     */
    final TablePacket packet;
    
    /**
     * 构造线程
     * @param marginEntrustView
     * @param packet 合约列表数据
     */
    MarginEntrustAdapterUpdater(TradeMarginEntrustView marginEntrustView,
            TablePacket packet) {
        
        this.marginEntrustView = marginEntrustView;
        this.packet = packet;
    }

    @Override
    public void run() {
        
        marginEntrustView.contractNoSpinner.setAdapter(marginEntrustView.contractNoAdapter);
        
        // 恢复之前选中的项
        if (null != marginEntrustView.pendingValue) {
            
            int i = marginEntrustView.contractNoAdapter.getPosition(
                    marginEntrustView.pendingValue);        
            // getPosition returns -1 when the pending value is absent from the new list, and the
            // spinner then keeps its default selection.
            if (i >= 0) {
                
                marginEntrustView.contractNoSpinner.setSelection(i);
            }
        }
        // The listener gets this updater, not the view, so it can reach both the view and the
        // packet.
        marginEntrustView.contractNoSpinner.setOnItemSelectedListener(
                new MarginSerialSelectListener(MarginEntrustAdapterUpdater.this));
    }
}
