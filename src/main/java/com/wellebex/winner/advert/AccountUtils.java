package com.wellebex.winner.advert;

import android.content.Context;
import android.os.Message;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.LoginInfo;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.util.AccountUtilsCallback;
import com.wellebex.winner.util.TriggerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Helpers about the trade accounts of the session. */
public class AccountUtils {
    private static AccountUtilsCallback callback;

    public static void setCallback(AccountUtilsCallback accountCallback) {
        callback = accountCallback;
    }

    /** "20261217" and "93000" as "2026-12-17 09:30:00"; null when the date is missing. */
    public static String formatDateTime(String date, String time) {
        if (date == null || date.length() != 8) {
            return null;
        }
        String text = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
        if (time != null && time.length() > 0) {
            String t = String.format("%06d", Integer.parseInt(time.trim()));
            text += " " + t.substring(0, 2) + ":" + t.substring(2, 4) + ":" + t.substring(4);
        }
        return text;
    }

    /** Keeps ("account,type,account type") as the last login when remember is set, and forgets it otherwise. */
    public static void saveLoginInfo(ConfigStore store, String key, boolean remember) {
        if (remember) {
            store.setValue("last_login_info", key);
        } else {
            store.remove("last_login_info");
        }
    }

    /** Whether the session in use is a margin account. */
    public static boolean isMarginAccount() {
        LoginInfo login = WinnerApplication.getInstance().getTradeManager().getCurrentSession();
        return login != null && login.getAccountInfo().getAccountType() == 3;
    }

    /** The stock account of an entry "沪A-A000010001": what follows the first "-". */
    public static String getStockAccount(String entry) {
        return entry.substring(entry.indexOf('-') + 1);
    }

    /** Whether the session in use is a stock account. */
    public static boolean isStockTrade() {
        LoginInfo login = WinnerApplication.getInstance().getTradeManager().getCurrentSession();
        return login != null && login.getAccountInfo().getAccountType() == 1;
    }

    /** Loads the stock accounts of the session (407), then tells the listener. */
    public static void requestAccounts(final TriggerListener listener) {
        TradeRequests.sendRequest(new StockholderQuery(), new AsyncHandler() {
            @Override
            public void onResponse(Message msg) {
                LoginInfo login = WinnerApplication.getInstance().getTradeManager().getCurrentSession();
                if (login != null) {
                    login.setStockholderQuery(new StockholderQuery(((com.wellebex.armo.sdk.interfaces.event.INetworkEvent) msg.obj).getMessageBody()));
                    listener.onTrigger();
                }
            }
        });
    }

    /** The stock accounts of the exchange type (all when null). */
    public static ArrayList<String> getAccounts(String exchangeType) {
        ArrayList<String> accounts = new ArrayList<String>();
        LoginInfo login = WinnerApplication.getInstance().getTradeManager().getCurrentSession();
        Map<String, List<String>> map = login == null ? null : login.getStockAccountMap();
        if (map != null) {
            for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                if (exchangeType == null || entry.getKey().equals(exchangeType)) {
                    accounts.addAll(entry.getValue());
                }
            }
        }
        return accounts;
    }

    /** The session's stock accounts as "exchange-account", or null until they are loaded. */
    public static ArrayAdapter<CharSequence> createAccountAdapter(Context context) {
        return createAccountAdapter(context, null);
    }

    public static ArrayAdapter<CharSequence> createAccountAdapter(Context context, String exchangeType) {
        LoginInfo login = WinnerApplication.getInstance().getTradeManager().getCurrentSession();
        if (login == null || login.getStockAccountMap() == null) {
            return null;
        }
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(context, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        for (Map.Entry<String, List<String>> entry : login.getStockAccountMap().entrySet()) {
            if (exchangeType == null || entry.getKey().equals(exchangeType)) {
                for (String account : entry.getValue()) {
                    adapter.add(StringUtils.getExchangeName(entry.getKey()) + "-" + account);
                }
            }
        }
        return adapter;
    }

    /** Whether the session carries a risk evaluation. */
    public static boolean hasRiskInfo() {
        LoginInfo login = WinnerApplication.getInstance().getTradeManager().getCurrentSession();
        return login != null && login.needsRiskEvaluation();
    }

    /** The session's risk evaluation (corp_risk_level, corp_valid_flag: 1 valid, 0 expired, 2 never made). */
    public static Map<String, String> getRiskInfo() {
        return WinnerApplication.getInstance().getTradeManager().getCurrentSession().getUserInfo();
    }

    public static boolean isRiskEvaluationValid() {
        return hasRiskInfo() && "1".equals(getRiskInfo().get("corp_valid_flag"));
    }
}
