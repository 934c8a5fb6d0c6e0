/*
 * Asks, through query function 9130, how many shares of the underlying may be locked as covered or
 * unlocked. Before the request is sent, the setters fill in the common fund account, the option
 * fund account, the option account, the direction (entrust_bs) and the seat. getEnableAmount then
 * reads the count from the reply. The lock or unlock itself is sent with OptionTranferPacket,
 * function 9131.
 */
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The underlying's shares that may be locked as covered, or unlocked (9130); with no code, the covered shares. */
public class OptionTranferAmountPacket extends TradeQuery {
    public static final int FUNCTION_ID = 9130;

    public OptionTranferAmountPacket() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public OptionTranferAmountPacket(byte[] body) {
        super(body);
    }

    /**
     * Both fund accounts go in the request: this one is the common account, and setFundAccountOpt
     * sets the option account.
     */
    public void setFundAccountComm(String value) {
        setInfoByParam("fund_account_comm", value);
    }

    public void setFundAccountOpt(String value) {
        setInfoByParam("fund_account_opt", value);
    }

    public void setOptionAccount(String value) {
        setInfoByParam("option_account", value);
    }

    public void setEntrustBs(String value) {
        setInfoByParam("entrust_bs", value);
    }

    public void setSeatNo(String value) {
        setInfoByParam("seat_no", value);
    }

    public String getEnableAmount() {
        return getInfoByParam("enable_amount");
    }
}
