package com.wellebex.winner.application.navigation;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.navigation.NavigationItem;

/** The entry of a page id in the navigation config (its screen and title). */
public class TitleBuilder {
    private static final TitleBuilder INSTANCE = new TitleBuilder();

    public static TitleBuilder getInstance() {
        return INSTANCE;
    }

    public NavigationItem getItem(String pageId) {
        return WinnerApplication.getInstance().getAppConfig().getNavigationMap().get(pageId);
    }
}
