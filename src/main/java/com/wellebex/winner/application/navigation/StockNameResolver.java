package com.wellebex.winner.application.navigation;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.navigation.NavigationItem;

/** Finds the pages of the app's page map (assets/pages.properties) by their id. */
public class StockNameResolver {
    private static final StockNameResolver instance = new StockNameResolver();

    public static StockNameResolver getInstance() {
        return instance;
    }

    /** The page of the id, or null when the app has none. */
    public NavigationItem findPage(String pageId) {
        return WinnerApplication.getInstance().getAppConfig().getNavigationMap().get(pageId);
    }
}
