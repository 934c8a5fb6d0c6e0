package com.wellebex.winner.application.base;

/** Trade switches: whether the app opens on the trade screens. */
public class TradeConfig {
    private final WinnerApplication app;

    TradeConfig(WinnerApplication app) {
        this.app = app;
    }

    /** True when the params make trade the home, or the app was launched for trade. */
    public boolean isTradeHome() {
        return app.getParamConfig().getBoolean("trade_home") || "trade".equals(app.getLaunchState().getTarget());
    }
}
