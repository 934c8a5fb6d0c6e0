package com.wellebex.winner.util;

import android.content.Context;

import com.wellebex.winner.advert.ActivityLauncher;
import com.wellebex.winner.model.EntrustOrder;

/** Opens a security picked in a quote bar. */
public class ErrorDialogs {
    public static void openStock(Context context, EntrustOrder stock) {
        ActivityLauncher.openCompositeQuote(context, stock);
    }
}
