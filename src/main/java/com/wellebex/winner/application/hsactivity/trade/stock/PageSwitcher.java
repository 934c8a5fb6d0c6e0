package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.Intent;

/** A host of pages that shows the page the intent names in place of the current one. */
public interface PageSwitcher {
    void switchTo(Intent intent);
}
