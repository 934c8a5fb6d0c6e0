/*
 * Checks whether the device has a connected network and measures how long connecting to server
 * addresses takes. calNetworkSpeed tries the addresses in list order, one at a time, on a single
 * new thread. It reports each result to the listener from that thread, not from the caller's
 * thread.
 */
package com.wellebex.armo.sdk.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.interfaces.net.NetworkMeasureListener;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

public class NetworkUtils {
    public static boolean isNetworkAvailable() {
        Context context = DtkConfig.getInstance().getApplicationContext();
        if (context == null) {
            // Without an application context the check cannot be made, so the network is taken to
            // be available.
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Measures the connect time of each address on a background thread and reports each one. */
    public static void calNetworkSpeed(final List<NetworkAddr> addrs, final NetworkMeasureListener listener) {
        new Thread("sdk-speed") {
            @Override
            public void run() {
                for (NetworkAddr addr : addrs) {
                    // The elapsed time is reported for failed attempts too, e.g. a refused or
                    // timed-out connect still gives its millis with failed=true.
                    long start = System.currentTimeMillis();
                    boolean failed = false;
                    try (Socket socket = new Socket()) {
                        socket.connect(new InetSocketAddress(addr.getHost(), addr.getPort()), addr.getConnectTimeOut());
                    } catch (IOException | IllegalArgumentException e) {
                        failed = true;
                    }
                    listener.onSpeed(addr, System.currentTimeMillis() - start, failed);
                }
            }
        }.start();
    }
}
