package com.wellebex.winner.application.hsactivity.quote.colligate;

/** Puts the article adapter in the list, on the UI thread. */
class InfoAdapterRunnable implements Runnable {
    final ColligateStockInformationView view;

    InfoAdapterRunnable(ColligateStockInformationView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setAdapter(view.adapterHolder);
        view.adjustHeight();
    }
}
