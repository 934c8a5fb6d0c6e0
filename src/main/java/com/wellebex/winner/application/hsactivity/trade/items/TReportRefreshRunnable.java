/*
 * Runnable that tells the report view's adapter its data has changed, so the list redraws.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

/**
 * 列表刷新线程
 *
 */
class TReportRefreshRunnable implements Runnable {
    
    final TradeTReportView tReportView;
    
    
    /**
     * 构造刷新线程
     * @param tReportView
     */
    TReportRefreshRunnable(TradeTReportView tReportView) {
        
        this.tReportView = tReportView;
    }

    @Override
    public void run() {
        
        // The adapter must already be set when this runs.
        tReportView.adapter.notifyDataSetChanged();        
    }
}
