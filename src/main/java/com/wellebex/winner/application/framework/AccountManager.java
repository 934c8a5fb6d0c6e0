package com.wellebex.winner.application.framework;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Knows the activity in front, for work that starts outside any screen (network replies). */
public class AccountManager implements Application.ActivityLifecycleCallbacks {
    private static final AccountManager instance = new AccountManager();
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

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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
