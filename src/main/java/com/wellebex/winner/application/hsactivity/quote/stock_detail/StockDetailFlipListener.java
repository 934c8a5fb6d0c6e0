/*
 * Maps a tab selection to the pager's displayed child: tab 0 shows child 0, tab 1 shows child 1,
 * and any other id leaves the pager unchanged.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import com.wellebex.winner.application.widget.TabSelectListener;

class StockDetailFlipListener implements TabSelectListener {
    final StockDetailView view;

    StockDetailFlipListener(StockDetailView stockDetailView) {
        this.view = stockDetailView;
    }

    @Override
    public void onPageSelected(int id) {
        switch (id) {
            case 0:
                this.view.pager.setDisplayedChild(0);
                break;
            case 1:
                this.view.pager.setDisplayedChild(1);
                break;
            default:
        }
    }
}
