package com.wellebex.winner.application.base;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/** Trade switches: whether the app opens on the trade screens, and which trade functions it offers. */
public class TradeConfig {
    private final WinnerApplication app;

    TradeConfig(WinnerApplication app) {
        this.app = app;
    }

    /** True when the params make trade the home, or the app was launched for trade. */
    public boolean isTradeHome() {
        return app.getParamConfig().getBoolean("trade_home") || "trade".equals(app.getLaunchState().getTarget());
    }

    /** The function numbers the params hide from the trade menu (trade_hidden_functions). */
    public Set<String> getHiddenFunctions() {
        return new HashSet<String>(Arrays.asList(app.getParamConfig().getConfig("trade_hidden_functions").split(",")));
    }

    /** The function numbers allowed all the same (trade_allowed_functions, "no:name,..."), with their names. */
    public HashMap<String, String> getAllowedFunctions() {
        HashMap<String, String> allowed = new HashMap<String, String>();
        for (String entry : app.getParamConfig().getConfig("trade_allowed_functions").split(",")) {
            if (entry.length() > 0) {
                String[] noAndName = entry.split(":", 2);
                allowed.put(noAndName[0], noAndName.length > 1 ? noAndName[1] : "");
            }
        }
        return allowed;
    }

    /** True when the trade menu shows only the configured functions, without the default entries. */
    public boolean isDefaultMenuDisabled() {
        return app.getParamConfig().getBoolean("trade_default_menu_disabled");
    }
}
