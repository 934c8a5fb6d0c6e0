package com.wellebex.armo.sdk.interfaces.net;

import android.os.Handler;

import com.wellebex.armo.sdk.common.config.Environment;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.exception.NetworkException;

import java.util.List;

/**
 * One connection to the server. Replies reach the Handler as a Message whose obj is the event,
 * or the NetworkListener; server pushes reach the push listeners.
 */
public interface NetworkManager {
    void setEnvironment(Environment environment);

    void setNetworkType(int type) throws NetworkException;

    void setNetworkStatusListener(NetworkStatusListener listener);

    void setNetConnStatusListener(NetConnStatusListener listener);

    void setNetworkAddrList(List<NetworkAddr> addrs);

    void setSslNetworkAddrList(List<NetworkAddr> addrs);

    void setBalanceProtocol(boolean balance);

    void establishConnection() throws NetworkException;

    void establishConnection(int type) throws NetworkException;

    void establishConnection(int type, int flag) throws NetworkException;

    void postEvent(INetworkEvent event, Handler handler);

    void postEvent(INetworkEvent event, NetworkListener listener);

    void addPushNetworkListener(NetworkListener listener);

    String getCurrenNetAddrString();

    void terminate();

    int getFlux();

    void resetFlux();
}
