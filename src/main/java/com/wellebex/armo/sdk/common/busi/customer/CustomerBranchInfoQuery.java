package com.wellebex.armo.sdk.common.busi.customer;

import com.wellebex.armo.sdk.common.busi.macs.MacsPacket;

/** The branches open to new clients (its function id is the stand-in's): rows of branch_id, branch_name, city_name. */
public class CustomerBranchInfoQuery extends MacsPacket {
    public static final int FUNCTION_ID = 20460;

    public CustomerBranchInfoQuery() {
        super(FUNCTION_ID);
    }

    public CustomerBranchInfoQuery(byte[] body) {
        super(body);
    }

    public void setAuditNo(String auditNo) {
        setInfoByParam("audit_no", auditNo);
    }

    public void setAuditDepart(long auditDepart) {
        setInfoByParam("audit_depart", String.valueOf(auditDepart));
    }
}
