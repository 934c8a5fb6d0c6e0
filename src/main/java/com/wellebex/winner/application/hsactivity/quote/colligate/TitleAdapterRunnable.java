package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.winner.application.hsactivity.base.list.ViewListAdapter;

/** Puts the title adapter in the list, on the UI thread. */
class TitleAdapterRunnable implements Runnable {
    final ColligateStockInformationView view;
    final ViewListAdapter adapter;

    TitleAdapterRunnable(ColligateStockInformationView view, ViewListAdapter adapter) {
        this.view = view;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        view.setAdapter(adapter);
        view.adjustHeight();
    }
}
