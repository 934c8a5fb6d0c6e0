package com.wellebex.winner.application.framework;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.wellebex.winner.application.base.WinnerApplication;

import java.util.ArrayList;
import java.util.List;

/** Knows the app's screens and the one in front, for work that starts outside any screen. */
public class AccountManager implements Application.ActivityLifecycleCallbacks {
    private static final AccountManager instance = new AccountManager();
    private final List<Activity> activities = new ArrayList<Activity>();
    private Activity currentActivity;

    public static AccountManager getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    /** 0 while no trade account is logged in, 1 once one is. */
    public int getLoginState() {
        return WinnerApplication.getInstance().getTradeManager().getAccounts().isEmpty() ? 0 : 1;
    }

    /** The trade accounts changed: the trade session counts as used now. */
    public void refresh() {
        WinnerApplication.getInstance().getTradeManager().touch();
    }

    /** Closes every screen of the app. */
    public void finishAll() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
