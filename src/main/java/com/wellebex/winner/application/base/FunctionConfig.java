package com.wellebex.winner.application.base;

/** Which functions this build offers: the pages it has and the trade functions it does not hide. */
public class FunctionConfig {
    private final WinnerApplication app;

    FunctionConfig(WinnerApplication app) {
        this.app = app;
    }

    /** A function the app offers: a page it has or an entry of its menus, that the params do not hide. */
    public boolean isFunctionEnabled(String functionId) {
        return (app.getAppConfig().getActivityMap().containsKey(functionId) || app.getMenuConfig().findMenuItem(functionId) != null)
                && !app.getTradeConfig().getHiddenFunctions().contains(functionId);
    }

    public boolean isLiteVersion() {
        return app.getAppConfig().isLiteMode();
    }

    /** The kind of build: "stock", or "future" for a futures build (param version_type). */
    public String getVersionType() {
        String type = app.getParamConfig().getConfig("version_type");
        return type == null ? "stock" : type;
    }
}
