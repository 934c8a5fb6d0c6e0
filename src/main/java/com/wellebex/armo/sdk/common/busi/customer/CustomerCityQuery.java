package com.wellebex.armo.sdk.common.busi.customer;

import com.wellebex.armo.sdk.common.busi.macs.MacsPacket;

/** The cities that have branches (its function id is the stand-in's): rows of city_name. */
public class CustomerCityQuery extends MacsPacket {
    public static final int FUNCTION_ID = 20461;

    public CustomerCityQuery() {
        super(FUNCTION_ID);
    }

    public void setBranch(String branch) {
        setInfoByParam("branch_no", branch);
    }

    public void setProvinceId(long provinceId) {
        setInfoByParam("province_id", String.valueOf(provinceId));
    }
}
