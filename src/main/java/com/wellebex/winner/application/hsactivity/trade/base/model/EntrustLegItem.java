/*
 * Plain data holder for one row of an option T-quote: a strike price and two mirrored sets of
 * fields, one for the call and one for the put, read and written only through getters and setters
 * with no checks. TradeReportData.addItem creates each item keyed by strike and fills in the
 * strike plus one side's name and CodeInfo; every other field stays null until its setter is
 * called.
 */
package com.wellebex.winner.application.hsactivity.trade.base.model;

import com.wellebex.armo.quote.CodeInfo;

/** A strike of a T-quote: the call and the put of that strike, each with its best prices and volumes. */
public class EntrustLegItem {
    /**
     * Kept as the text given to addItem, which is the same string TradeReportData uses as the
     * row's key, so it is not reformatted here.
     */
    private String strikePrice;
    /**
     * The call's buy price and amount, then its sell price and amount, all held as strings with no
     * parsing.
     */
    private String callBuyPrice;
    private String callBuyAmount;
    private String callSellPrice;
    private String callSellAmount;
    /**
     * Set by addItem, together with callCodeInfo, when optionType is anything other than "P".
     */
    private String callName;
    private String callClosePrice;
    private String callDelta;
    /**
     * The call's quote code; it is null for a strike that has only a put.
     */
    private CodeInfo callCodeInfo;
    /**
     * The put fields mirror the call fields above, one for one.
     */
    private String putBuyPrice;
    private String putBuyAmount;
    private String putSellPrice;
    private String putSellAmount;
    /**
     * Set by addItem only when optionType is exactly "P".
     */
    private String putName;
    private String putClosePrice;
    private String putDelta;
    private CodeInfo putCodeInfo;
    /**
     * The latest price of each side sits apart from its group but follows the same rules: a
     * string, and null until set.
     */
    private String callNewPrice;
    private String putNewPrice;

    public String getStrikePrice() {
        return strikePrice;
    }

    /**
     * Changing the strike after addItem does not move the item in TradeReportData's map, whose key
     * stays the original string.
     */
    public void setStrikePrice(String strikePrice) {
        this.strikePrice = strikePrice;
    }

    public String getCallBuyPrice() {
        return callBuyPrice;
    }

    public void setCallBuyPrice(String callBuyPrice) {
        this.callBuyPrice = callBuyPrice;
    }

    public String getCallBuyAmount() {
        return callBuyAmount;
    }

    public void setCallBuyAmount(String callBuyAmount) {
        this.callBuyAmount = callBuyAmount;
    }

    public String getCallSellPrice() {
        return callSellPrice;
    }

    public void setCallSellPrice(String callSellPrice) {
        this.callSellPrice = callSellPrice;
    }

    public String getCallSellAmount() {
        return callSellAmount;
    }

    public void setCallSellAmount(String callSellAmount) {
        this.callSellAmount = callSellAmount;
    }

    public String getCallName() {
        return callName;
    }

    public void setCallName(String callName) {
        this.callName = callName;
    }

    public String getCallClosePrice() {
        return callClosePrice;
    }

    public void setCallClosePrice(String callClosePrice) {
        this.callClosePrice = callClosePrice;
    }

    public String getCallDelta() {
        return callDelta;
    }

    public void setCallDelta(String callDelta) {
        this.callDelta = callDelta;
    }

    public CodeInfo getCallCodeInfo() {
        return callCodeInfo;
    }

    public void setCallCodeInfo(CodeInfo callCodeInfo) {
        this.callCodeInfo = callCodeInfo;
    }

    public String getPutBuyPrice() {
        return putBuyPrice;
    }

    public void setPutBuyPrice(String putBuyPrice) {
        this.putBuyPrice = putBuyPrice;
    }

    public String getPutBuyAmount() {
        return putBuyAmount;
    }

    public void setPutBuyAmount(String putBuyAmount) {
        this.putBuyAmount = putBuyAmount;
    }

    public String getPutSellPrice() {
        return putSellPrice;
    }

    public void setPutSellPrice(String putSellPrice) {
        this.putSellPrice = putSellPrice;
    }

    public String getPutSellAmount() {
        return putSellAmount;
    }

    public void setPutSellAmount(String putSellAmount) {
        this.putSellAmount = putSellAmount;
    }

    public String getPutName() {
        return putName;
    }

    public void setPutName(String putName) {
        this.putName = putName;
    }

    public String getPutClosePrice() {
        return putClosePrice;
    }

    public void setPutClosePrice(String putClosePrice) {
        this.putClosePrice = putClosePrice;
    }

    public String getPutDelta() {
        return putDelta;
    }

    public void setPutDelta(String putDelta) {
        this.putDelta = putDelta;
    }

    public CodeInfo getPutCodeInfo() {
        return putCodeInfo;
    }

    public void setPutCodeInfo(CodeInfo putCodeInfo) {
        this.putCodeInfo = putCodeInfo;
    }

    public String getCallNewPrice() {
        return callNewPrice;
    }

    public void setCallNewPrice(String callNewPrice) {
        this.callNewPrice = callNewPrice;
    }

    public String getPutNewPrice() {
        return putNewPrice;
    }

    public void setPutNewPrice(String putNewPrice) {
        this.putNewPrice = putNewPrice;
    }
}
