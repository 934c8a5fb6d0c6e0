package com.wellebex.winner.advert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.home.CpscHomeActivity;
import com.wellebex.winner.application.hsactivity.home.HybridHomeActivity;
import com.wellebex.winner.application.navigation.PageNavigator;

/** Opens the app's main entries: home, trade, or a page (the trade login when none is given). */
public class ActivityLauncher {
    public static final String TRADE_LOGIN_PAGE = "1-21-1";
    public static final String HOME_PAGE = "1-4";

    public static boolean launch(Context context, String pageId, Intent intent) {
        return PageNavigator.navigate(context, pageId != null ? pageId : TRADE_LOGIN_PAGE, intent);
    }

    /** The trade entry: its login, which goes on to the trade home. */
    public static void launchTrade(Activity activity) {
        launchTrade(activity, null);
    }

    /** The trade entry with the page the login goes on to (the trade home when null). */
    public static void launchTrade(Activity activity, String nextPageId) {
        WinnerApplication.getInstance().getLaunchState().setTarget(null);
        Intent intent = new Intent();
        if (nextPageId != null) {
            intent.putExtra("next_activity_id", nextPageId);
        }
        PageNavigator.navigate(activity, TRADE_LOGIN_PAGE, intent);
    }

    /**
     * The home the app is set up with: the hybrid home (the cpsc web home when cpsc is on), or the
     * native one (page "1-4").
     */
    public static void launchHome(Activity activity) {
        if (WinnerApplication.getInstance().getAppConfig().isHybridHome()) {
            activity.startActivity(new Intent(activity,
                    StringUtils.isCpscEnabled() ? CpscHomeActivity.class : HybridHomeActivity.class));
        } else {
            PageNavigator.navigate(activity, HOME_PAGE);
        }
    }
}
