package com.wellebex.winner.application.base;

/** The HTTP info services; refresh() renews their access token once their addresses are known. */
public class ServiceManager {
    private final WinnerApplication app;

    ServiceManager(WinnerApplication app) {
        this.app = app;
    }

    public void refresh() {
        String urls = app.getParamConfig().getConfig("new_stock_calendar_quote_url");
        if (urls != null && urls.split(",").length >= 2) {
            app.getUserManager().requestToken();
        }
    }
}
