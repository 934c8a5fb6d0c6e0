package com.wellebex.winner.advert;

import android.content.Context;
import android.content.Intent;

import com.wellebex.winner.application.navigation.PageNavigator;

/** Opens the app's main entries: a page, or the trade login when no page is given. */
public class ActivityLauncher {
    public static final String TRADE_LOGIN_PAGE = "1-21-1";

    public static boolean launch(Context context, String pageId, Intent intent) {
        return PageNavigator.navigate(context, pageId != null ? pageId : TRADE_LOGIN_PAGE, intent);
    }
}
