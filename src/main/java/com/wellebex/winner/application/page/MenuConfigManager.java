/*
 * Builds the stock screens' menu arrays on the shared MenuConfig, from the groups named by the
 * menu prefix plus a security suffix, and hands that config back.
 */
package com.wellebex.winner.application.page;

import com.wellebex.winner.application.base.WinnerApplication;

/** Gives the menus of the screens: the stock screens' menus by kind of security (groups quote_*). */
public class MenuConfigManager {
    public static final String QUOTE_MENU = "quote";
    private static final MenuConfigManager instance = new MenuConfigManager();

    public static MenuConfigManager getInstance() {
        return instance;
    }

    public MenuConfig getMenuConfig(String menu) {
        MenuConfig config = WinnerApplication.getInstance().getMenuConfig();
        // A null defaultItems marks arrays not yet built, so the five groups are read once and
        // later calls return those arrays whatever menu they pass; for menu "quote" the groups are
        // quote_default, quote_fund, quote_hk, quote_hkoption and quote_us.
        if (config.defaultItems == null) {
            config.defaultItems = config.getTradeItems(menu + "_default");
            config.fundItems = config.getTradeItems(menu + "_fund");
            config.hkItems = config.getTradeItems(menu + "_hk");
            config.hkOptionItems = config.getTradeItems(menu + "_hkoption");
            config.usItems = config.getTradeItems(menu + "_us");
        }
        return config;
    }
}
