package com.wellebex.armo.sdk.interfaces.event;

import com.wellebex.armo.sdk.interfaces.business.IBizPacket;

import java.util.Map;

/**
 * One request and, once it is answered, its reply: the transport fills the return code, the
 * error number and text, the reply body and the token into the same event.
 */
public interface INetworkEvent {
    int getEventId();

    int getSenderId();

    void setSenderId(int senderId);

    int getFunctionId();

    void setFunctionId(int functionId);

    int getSubSystemNo();

    void setSubSystemNo(int subSystemNo);

    void setBizPacket(IBizPacket packet);

    IBizPacket getBizPacket();

    String getToken();

    void setToken(String token);

    int getEventTimeOut();

    void setEventTimeOut(int seconds);

    boolean isCustomTradeQueryTag();

    void setCustomTradeQueryTag(boolean tag);

    String getCustomSubFunctionNo();

    void setCustonSubFunctionNo(String subFunctionNo);

    Map<String, String> getReservedData();

    void setResveredData(String name, String value);

    int getReturnCode();

    void setReturnCode(int returnCode);

    String getErrorNo();

    void setErrorNo(String errorNo);

    String getErrorInfo();

    void setErrorInfo(String errorInfo);

    byte[] getMessageBody();

    void setMessageBody(byte[] body);
}
