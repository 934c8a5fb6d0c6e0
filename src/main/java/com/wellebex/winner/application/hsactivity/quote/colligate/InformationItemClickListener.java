/*
 * Opens the article dialog for a tapped row, handing it the whole loaded page so the dialog can
 * page through it.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.view.View;
import android.widget.AdapterView;

/** A tap on a row of the list opens the article. */
class InformationItemClickListener implements AdapterView.OnItemClickListener {
    final ColligateStockInformationView view;

    InformationItemClickListener(ColligateStockInformationView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
        // Taps before a page has loaded, or on rows past the loaded titles, do nothing.
        if (view.titles != null && position < view.titles.length) {
            view.showInfoDialog(view.titles, view.codes, view.dates, position, view.pageCount, view.extras, view.values);
        }
    }
}
