package com.wellebex.winner.application.base;

import com.wellebex.winner.model.AccountInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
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

    /** The trade types of the login (param trade_types, one AccountInfo text per ";"). */
    public List<AccountInfo> getTradeTypes() {
        List<AccountInfo> types = new ArrayList<AccountInfo>();
        String config = app.getParamConfig().getConfig("trade_types");
        for (String type : config == null ? new String[0] : config.split(";")) {
            if (type.trim().length() > 0) {
                types.add(AccountInfo.parse(type.trim()));
            }
        }
        return types;
    }

    /** Whether the experience-card login is hidden from the trade login (trade_card_login_hidden). */
    public boolean isCardLoginHidden() {
        return app.getParamConfig().getBoolean("trade_card_login_hidden");
    }

    /** Whether the counter answers with the 13000 function set (param trade_function_set). */
    public boolean useFunctionSet13000() {
        return "13000".equals(app.getParamConfig().getConfig("trade_function_set"));
    }

    /** Whether orders go to the OTC counter (param trade_otc_mode). */
    public boolean isOtcMode() {
        return app.getParamConfig().getBoolean("trade_otc_mode");
    }

    /** Whether the counter answers with the 1500 function set. */
    public boolean useFunctionSet1500() {
        return "1500".equals(app.getParamConfig().getConfig("trade_function_set"));
    }
}
