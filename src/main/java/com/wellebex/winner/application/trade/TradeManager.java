package com.wellebex.winner.application.trade;

import android.app.Activity;
import android.content.Intent;

import com.wellebex.winner.advert.AccountUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.model.LoginInfo;
import com.wellebex.winner.network.MacsNetManager;
import com.wellebex.winner.util.TriggerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The trade session of this run: the accounts logged in, the one in use, and the lock that ends an
 * idle session after the settings' interval (trade_timeinterval, seconds).
 */
public class TradeManager {
    private final List<LoginInfo> accounts = new ArrayList<LoginInfo>();
    private LoginInfo current;
    private long lastActive = System.currentTimeMillis();

    public List<LoginInfo> getAccounts() {
        return accounts;
    }

    public boolean isLoggedIn() {
        return !accounts.isEmpty();
    }

    /** The login in use: the one chosen last, or null. */
    public LoginInfo getCurrentSession() {
        return current;
    }

    public void setCurrentLogin(LoginInfo login) {
        current = login;
    }

    /** Adds a login, in place of an earlier one of the same fund account and trade type; current makes it the one in use. */
    public void addLogin(LoginInfo login, boolean current) {
        for (LoginInfo earlier : new ArrayList<LoginInfo>(accounts)) {
            if (earlier.getFundAccount().equals(login.getFundAccount())
                    && earlier.getAccountInfo().getAccountType() == login.getAccountInfo().getAccountType()) {
                accounts.remove(earlier);
                if (earlier == this.current) {
                    this.current = login;
                }
            }
        }
        accounts.add(login);
        if (current || this.current == null) {
            this.current = login;
        }
        lastActive = System.currentTimeMillis();
        // The session's stock accounts (407), which the order and new-share screens pick from.
        AccountUtils.requestAccounts(new TriggerListener() {
            @Override
            public void onTrigger() {
            }
        });
    }

    public void logout() {
        accounts.clear();
        current = null;
        MacsNetManager.setToken(null);
    }

    /** The sessions as "account&account type&branch&trade code&operator&trade type". */
    public String[] getLoginSessions() {
        String[] sessions = new String[accounts.size()];
        for (int i = 0; i < sessions.length; i++) {
            LoginInfo login = accounts.get(i);
            sessions[i] = login.getAccount() + "&" + login.getUserInfo().get("content_type") + "&" + login.getBranchNo()
                    + "&" + login.getFundAccount() + "&" + login.getFundAccount() + "&" + login.getAccountInfo().getAccountType();
        }
        return sessions;
    }

    public String getOpStation() {
        return WinnerApplication.getInstance().getRuntimeConfig().getOpStation();
    }

    /** Whether stock logins go through subsystem 118 as 28017 (param trade_sub_system). */
    public boolean isSubSystemEnabled() {
        return WinnerApplication.getInstance().getParamConfig().getBoolean("trade_sub_system");
    }

    /** Marks the session used now. */
    public void touch() {
        lastActive = System.currentTimeMillis();
    }

    /**
     * Ends a session idle longer than the lock interval and opens the trade login with its notice; true when it
     * has.
     */
    public boolean lockIfIdle(Activity activity) {
        int interval = WinnerApplication.getInstance().getRuntimeConfig().getIntValue("trade_timeinterval");
        if (!isLoggedIn() || interval <= 0 || System.currentTimeMillis() - lastActive < interval * 1000L) {
            touch();
            return false;
        }
        logout();
        Intent intent = new Intent();
        intent.putExtra("ifshowdialog", true);
        PageNavigator.navigate(activity, "1-21-1", intent);
        activity.finish();
        return true;
    }

    /** The kind of securities the broker's trade deals in (param trade_kind): products, commodities, special funds or stocks. */
    public boolean isProductTrade() {
        return "product".equals(WinnerApplication.getInstance().getParamConfig().getConfig("trade_kind"));
    }

    public boolean isCommodityTrade() {
        return "commodity".equals(WinnerApplication.getInstance().getParamConfig().getConfig("trade_kind"));
    }

    public boolean isSpecialFundTrade() {
        return "special_fund".equals(WinnerApplication.getInstance().getParamConfig().getConfig("trade_kind"));
    }

    public boolean isSpecialProductTrade() {
        return "special_product".equals(WinnerApplication.getInstance().getParamConfig().getConfig("trade_kind"));
    }
}
