package com.wellebex.winner.application.base;

import android.app.Application;

public class WinnerApplication extends Application {
    private static WinnerApplication instance;

    public static WinnerApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
