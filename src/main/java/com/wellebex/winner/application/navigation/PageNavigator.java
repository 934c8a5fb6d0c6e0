package com.wellebex.winner.application.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.wellebex.winner.advert.ActivityLauncher;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.framework.AccountManager;

/** Opens screens by page id ("1-4", "1-21-1", ...), as mapped in the app config's pages. */
public class PageNavigator {
    public static boolean navigate(Context context, String pageId) {
        return navigate(context, pageId, null);
    }

    /** Starts the screen of the page with the extras of the given intent; false if there is none. */
    public static boolean navigate(Context context, String pageId, Intent extras) {
        String className = pageId == null ? null
                : WinnerApplication.getInstance().getAppConfig().getActivityMap().get(pageId);
        if (className == null) {
            Log.w("PageNavigator", "no screen for page " + pageId);
            return false;
        }
        Intent intent = extras == null ? new Intent() : new Intent(extras);
        intent.setClassName(context, className);
        intent.putExtra("activity_id", pageId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /** Like navigate, but an intent that names its screen opens that screen, the page id only tagging it. */
    public static boolean forward(Context context, String pageId, Intent intent) {
        if (intent.getComponent() == null) {
            return navigate(context, pageId, intent);
        }
        intent.putExtra("activity_id", pageId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * Serves the launch target. Before start-up has finished the splash serves it when it opens
     * the first screen; after that it opens at once.
     */
    public static void navigate() {
        WinnerApplication app = WinnerApplication.getInstance();
        Activity current = AccountManager.getInstance().getCurrentActivity();
        if (app.isInitFinished() && current != null && "trade".equals(app.getLaunchState().getTarget())) {
            ActivityLauncher.launchTrade(current);
        }
    }

    /** Starts an intent of another app (a call, a settings page) from the screen. */
    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
