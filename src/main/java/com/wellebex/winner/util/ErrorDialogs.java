package com.wellebex.winner.util;

import android.content.Context;

import com.wellebex.winner.advert.ActivityLauncher;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.model.EntrustOrder;
import com.wellebex.winner.model.ErrorInfo;

/** The info screens' error dialog, and opening a security picked in a quote bar. */
public class ErrorDialogs {
    /** Says that the information of the security could not be had. */
    public static void showErrorDialog(Context context, ErrorInfo info) {
        String name = info.getStockName();
        StringUtils.showMessageDialog(context, (name == null ? "" : name) + "资讯暂时无法获取", null);
    }


    public static void openStock(Context context, EntrustOrder stock) {
        ActivityLauncher.openCompositeQuote(context, stock);
    }
}
