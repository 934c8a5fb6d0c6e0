package com.wellebex.armo.sdk.common.busi.customer;

import com.wellebex.armo.sdk.common.busi.macs.MacsPacket;

/** Completes the customer's details with the phone of the person who recommended the app (function 51206). */
public class CustomerUserInfoAccomplishPacket extends MacsPacket {
    public static final int FUNCTION_ID = 51206;

    public CustomerUserInfoAccomplishPacket() {
        super(FUNCTION_ID);
    }

    public CustomerUserInfoAccomplishPacket(byte[] body) {
        super(body);
    }

    public void setSalesMobile(String salesMobile) {
        setInfoByParam("sales_mobile", salesMobile);
    }

    public void setMobileTel(String mobileTel) {
        setInfoByParam("mobile_tel", mobileTel);
    }
}
