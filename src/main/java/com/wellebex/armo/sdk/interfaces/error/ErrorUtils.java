package com.wellebex.armo.sdk.interfaces.error;

/** The transport's error numbers and their texts. */
public class ErrorUtils {
    /** No server address to connect to. */
    public static final int NO_ADDRESS = -101;
    public static final int CONNECT_FAILED = -10200;
    public static final int CONNECTION_LOST = -10300;
    /** The device has no network. */
    public static final int NETWORK_DISABLED = -10400;
    public static final int TIME_OUT = -10500;

    public static String getErrorInfoByNo(int errorNo) {
        switch (errorNo) {
            case NO_ADDRESS:
                return "没有可用的服务器地址";
            case CONNECT_FAILED:
                return "连接服务器失败";
            case CONNECTION_LOST:
                return "与服务器的连接已断开";
            case NETWORK_DISABLED:
                return "网络不可用，请检查网络设置";
            case TIME_OUT:
                return "请求超时";
            default:
                return "未知错误(" + errorNo + ")";
        }
    }
}
