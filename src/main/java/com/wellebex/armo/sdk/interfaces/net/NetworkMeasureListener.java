package com.wellebex.armo.sdk.interfaces.net;

import com.wellebex.armo.sdk.common.config.NetworkAddr;

/** Gets the connect time of each measured address, or failed=true when it did not connect. */
public interface NetworkMeasureListener {
    void onSpeed(NetworkAddr addr, long millis, boolean failed);
}
