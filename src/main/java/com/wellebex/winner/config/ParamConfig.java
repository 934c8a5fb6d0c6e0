package com.wellebex.winner.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.network.MacsNetManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The server parameters: local defaults from assets/params.properties, overlaid by the params
 * reply (function 300) and by values the app puts, which are kept in preferences.
 */
public class ParamConfig {
    public static final int PARAMS_FUNCTION_ID = 300;

    private final Properties defaults = new Properties();
    private final SharedPreferences stored;

    public ParamConfig(Context context) {
        try (InputStream in = context.getAssets().open("params.properties")) {
            defaults.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("assets/params.properties cannot be read", e);
        }
        stored = context.getSharedPreferences("param_config", Context.MODE_PRIVATE);
    }

    public String getConfig(String key) {
        return stored.getString(key, defaults.getProperty(key));
    }

    public int getInt(String key) {
        try {
            return Integer.parseInt(getConfig(key).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public boolean getBoolean(String key) {
        String value = getConfig(key);
        return value != null && ("true".equalsIgnoreCase(value.trim()) || "1".equals(value.trim()));
    }

    /** Whether the bank transfer is the other-bank one (银商转账, trade_other_bank_transfer). */
    public boolean isOtherBankTransfer() {
        return getBoolean("trade_other_bank_transfer");
    }

    public void putString(String key, String value) {
        stored.edit().putString(key, value).commit();
    }

    /** Asks the server for its parameters; the reply comes to the handler as function 300. */
    public int requestParams(Handler handler) {
        return MacsNetManager.sendPacket(new TablePacket(0, PARAMS_FUNCTION_ID), handler);
    }

    /** Stores each param_name/param_value row of a params reply over the defaults. */
    public void parseParams(INetworkEvent event) {
        TablePacket packet = new TablePacket(event.getMessageBody());
        SharedPreferences.Editor editor = stored.edit();
        packet.beforeFirst();
        while (packet.nextRow()) {
            editor.putString(packet.getInfoByParam("param_name"), packet.getInfoByParam("param_value"));
        }
        editor.commit();
    }
}
