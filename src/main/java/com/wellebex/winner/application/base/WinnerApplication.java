package com.wellebex.winner.application.base;

import android.app.Application;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.winner.advert.ConfigStore;
import com.wellebex.winner.application.framework.AccountManager;
import com.wellebex.winner.application.trade.TradeManager;
import com.wellebex.winner.config.ParamConfig;

public class WinnerApplication extends Application {
    private static WinnerApplication instance;

    private ParamConfig paramConfig;
    private final TradeManager tradeManager = new TradeManager();

    public static WinnerApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DtkConfig.getInstance().setApplicationContext(this);
        paramConfig = new ParamConfig(this);
        registerActivityLifecycleCallbacks(AccountManager.getInstance());
    }

    public ParamConfig getParamConfig() {
        return paramConfig;
    }

    public ConfigStore getConfigStore() {
        return ConfigStore.getInstance(this);
    }

    public TradeManager getTradeManager() {
        return tradeManager;
    }
}
