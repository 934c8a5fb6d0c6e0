/*
 * Applies the same tab-to-pager mapping as the plain flip listener. Selecting tab 1 also calls
 * refreshTick on the view after the switch, so the second page is refreshed each time it is
 * selected.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import com.wellebex.winner.application.widget.TabSelectListener;

class StockDetailFlipRefreshListener implements TabSelectListener {
    final StockDetailView view;

    StockDetailFlipRefreshListener(StockDetailView stockDetailView) {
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
                this.view.refreshTick();
                break;
            default:
        }
    }
}
