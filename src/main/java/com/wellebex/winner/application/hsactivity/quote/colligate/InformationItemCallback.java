package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.winner.application.hsactivity.base.adapter.InfoItemAdapter;

/** A tap on an article of the list: it opens in the detail dialog, which pages through the list. */
class InformationItemCallback implements InfoItemAdapter.ItemCallback {
    final ColligateStockInformationView view;

    InformationItemCallback(ColligateStockInformationView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(int position) {
        view.showInfoDialog(view.titles, view.codes, view.dates, position, view.pageCount, view.extras, view.values);
    }
}
