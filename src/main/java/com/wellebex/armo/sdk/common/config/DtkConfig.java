/*
 * Holds process-wide SDK settings in one eagerly created instance: the server list that
 * TcpNetworkManager falls back to when it has none of its own, the application context, a mark id
 * and a protocol type. getClientUnique needs setApplicationContext to have run first.
 */
package com.wellebex.armo.sdk.common.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/** The SDK's settings: the server addresses, the application context and the quote protocol. */
public class DtkConfig {
    private static final DtkConfig instance = new DtkConfig();

    private final List<NetworkAddr> networkAddrs = new CopyOnWriteArrayList<NetworkAddr>();
    private Context applicationContext;
    private short protocolType = 32;
    private String markId;
    private String clientUnique;

    public static DtkConfig getInstance() {
        return instance;
    }

    public List<NetworkAddr> getNetworkAddrs() {
        return networkAddrs;
    }

    public void addNetworkAddr(NetworkAddr addr) {
        networkAddrs.add(addr);
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setApplicationContext(Context context) {
        // Keeps the application context rather than the one passed in, so an Activity handed here
        // is not held; a null argument throws.
        applicationContext = context.getApplicationContext();
    }


    public void setProtocolType(short protocolType) {
        this.protocolType = protocolType;
    }

    public String getMarkId() {
        return markId;
    }

    public void setMarkId(String markId) {
        this.markId = markId;
    }

    /** An id made once for this installation and kept in the SDK's preferences. */
    public synchronized String getClientUnique() {
        if (clientUnique == null) {
            // Before a context is set the result is "" and nothing is cached, so a later call can
            // still create and store the real id.
            if (applicationContext == null) {
                return "";
            }
            SharedPreferences prefs = applicationContext.getSharedPreferences("dtk_config", Context.MODE_PRIVATE);
            clientUnique = prefs.getString("client_unique", null);
            if (clientUnique == null) {
                clientUnique = UUID.randomUUID().toString();
                // commit() writes synchronously, and the method's lock keeps two threads from each
                // making a different id.
                prefs.edit().putString("client_unique", clientUnique).commit();
            }
        }
        return clientUnique;
    }
}
