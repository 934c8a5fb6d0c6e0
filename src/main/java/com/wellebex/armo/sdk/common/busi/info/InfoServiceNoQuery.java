package com.wellebex.armo.sdk.common.busi.info;

/**
 * The info services (function 20018): the services under a parent (parent_no, "0" the top),
 * one row each with its number, name and number of child services.
 */
public class InfoServiceNoQuery extends InfoServiceNoContentPacket {
    public static final int FUNCTION_ID = 20018;

    public InfoServiceNoQuery() {
        super(FUNCTION_ID);
    }

    public InfoServiceNoQuery(byte[] body) {
        super(body);
    }

    public String getServiceNo() {
        return getInfoByParam("service_no");
    }

    public String getServiceName() {
        return getInfoByParam("service_name");
    }

    public int getChildCount() {
        try {
            return Integer.parseInt(getInfoByParam("child_count"));
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
