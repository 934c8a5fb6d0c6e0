package com.wellebex.winner.application.hsactivity.quote.base.items;

/** Shows the day of the history dialog (yyyyMMdd as yyyy-MM-dd), or that there is none. */
class DateTextUpdater implements Runnable {
    final HistoryTrendDialog dialog;
    final long date;

    DateTextUpdater(HistoryTrendDialog dialog, long date) {
        this.dialog = dialog;
        this.date = date;
    }

    @Override
    public void run() {
        String day = String.valueOf(date);
        dialog.dateText.setText(date > 0 && day.length() == 8
                ? day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6) : "无历史分时");
    }
}
