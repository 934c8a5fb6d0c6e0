/*
 * A TradeQuery on TradePacket's subsystem number that sets no request fields of its own and reads
 * six client fields from the reply, each a string looked up by parameter name.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The client's details (415): name, kind, address, zip code, e-mail and mobile. */
public class UserInfoQuery extends TradeQuery {
    public static final int FUNCTION_ID = 415;

    public UserInfoQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public UserInfoQuery(byte[] body) {
        super(body);
    }

    public String getClientName() {
        return getInfoByParam("client_name");
    }

    public String getOrganProp() {
        return getInfoByParam("organ_prop");
    }

    public String getAddress() {
        return getInfoByParam("address");
    }

    public String getZipcode() {
        return getInfoByParam("zipcode");
    }

    public String getEMail() {
        return getInfoByParam("e_mail");
    }

    /**
     * Reads the same mobiletelephone parameter that TradeUserMobileNoQuery reads, but from this
     * query's reply.
     */
    public String getMobiletelephone() {
        return getInfoByParam("mobiletelephone");
    }
}
