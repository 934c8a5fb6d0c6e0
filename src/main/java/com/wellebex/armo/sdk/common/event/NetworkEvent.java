/*
 * Carries one request and later its outcome in a single mutable object. The caller sets the
 * packet, token, time-out and reserved data, and TcpNetworkManager writes them into a frame. It
 * then fills the function id, return code, error fields, token and body from the reply or from a
 * local failure. Only the event id is fixed; the rest has no locking and passes between the
 * posting thread and the reader, timer or connect thread.
 */
package com.wellebex.armo.sdk.common.event;

import com.wellebex.armo.sdk.interfaces.business.IBizPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/** The event that EventFactory hands out. */
class NetworkEvent implements INetworkEvent {
    private final int eventId;
    private int senderId;
    private int functionId;
    private int subSystemNo;
    private IBizPacket bizPacket;
    private String token;
    /**
     * Seconds; TcpNetworkManager uses its default of 30 when this is zero or negative.
     */
    private int eventTimeOut;
    private boolean customTradeQueryTag;
    private String customSubFunctionNo;
    /**
     * Kept in insertion order because the frame writes the pairs in iteration order; setting a
     * name twice replaces its value but keeps its first position.
     */
    private final Map<String, String> reservedData = new LinkedHashMap<String, String>();
    private int returnCode;
    /**
     * These defaults read as no error, so an event not yet answered shows errorNo "0" and an empty
     * errorInfo.
     */
    private String errorNo = "0";
    private String errorInfo = "";
    private byte[] messageBody;

    NetworkEvent(int eventId) {
        this.eventId = eventId;
    }

    @Override
    public int getEventId() {
        return eventId;
    }

    @Override
    public int getSenderId() {
        return senderId;
    }

    @Override
    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    @Override
    public int getFunctionId() {
        return functionId;
    }

    @Override
    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    @Override
    public int getSubSystemNo() {
        return subSystemNo;
    }

    @Override
    public void setSubSystemNo(int subSystemNo) {
        this.subSystemNo = subSystemNo;
    }

    /**
     * Copies the packet's function id and subsystem number into the event, so values set earlier
     * with setFunctionId or setSubSystemNo are overwritten; a null packet throws.
     */
    @Override
    public void setBizPacket(IBizPacket packet) {
        bizPacket = packet;
        functionId = packet.getFunctionId();
        subSystemNo = packet.getSubSystemNo();
    }

    @Override
    public IBizPacket getBizPacket() {
        return bizPacket;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int getEventTimeOut() {
        return eventTimeOut;
    }

    @Override
    public void setEventTimeOut(int seconds) {
        eventTimeOut = seconds;
    }

    @Override
    public boolean isCustomTradeQueryTag() {
        return customTradeQueryTag;
    }

    @Override
    public void setCustomTradeQueryTag(boolean tag) {
        customTradeQueryTag = tag;
    }

    @Override
    public String getCustomSubFunctionNo() {
        return customSubFunctionNo;
    }

    @Override
    public void setCustonSubFunctionNo(String subFunctionNo) {
        customSubFunctionNo = subFunctionNo;
    }

    /**
     * Returns the live map, so entries added through it are sent just like those from
     * setResveredData.
     */
    @Override
    public Map<String, String> getReservedData() {
        return reservedData;
    }

    @Override
    public void setResveredData(String name, String value) {
        reservedData.put(name, value);
    }

    @Override
    public int getReturnCode() {
        return returnCode;
    }

    @Override
    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    @Override
    public String getErrorNo() {
        return errorNo;
    }

    @Override
    public void setErrorNo(String errorNo) {
        this.errorNo = errorNo;
    }

    @Override
    public String getErrorInfo() {
        return errorInfo;
    }

    @Override
    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    @Override
    public byte[] getMessageBody() {
        return messageBody;
    }

    @Override
    public void setMessageBody(byte[] body) {
        messageBody = body;
    }
}
