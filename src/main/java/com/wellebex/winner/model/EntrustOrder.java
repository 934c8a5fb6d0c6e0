package com.wellebex.winner.model;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;

import java.io.Serializable;

/**
 * A security as the quote and trade screens hand it on (extra "stock_key"): its code, name and
 * prices, and the texts derived from them, which are made again after a price changes.
 */
public class EntrustOrder implements Serializable {
    private CodeInfo codeInfo;
    private String stockName;
    private float newPrice;
    private float prevClosePrice;
    private float prevSettlementPrice;
    private String cachedText;
    private transient QuoteRealTimePacket quote;

    public EntrustOrder() {
    }

    public EntrustOrder(CodeInfo codeInfo, String stockName) {
        this.codeInfo = codeInfo;
        this.stockName = stockName;
    }

    public CodeInfo getCodeInfo() {
        return codeInfo;
    }

    public void setCodeInfo(CodeInfo codeInfo) {
        this.codeInfo = codeInfo;
    }

    public int getCodeType() {
        return codeInfo.getCodeType();
    }

    public String getCode() {
        return codeInfo.getCode();
    }

    /** The security as "type-code". */
    public String getId() {
        return codeInfo.getCodeType() + "-" + codeInfo.getCode();
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public float getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(float newPrice) {
        this.newPrice = newPrice;
        cachedText = null;
        quote = null;
    }

    public float getPrevClosePrice() {
        return prevClosePrice;
    }

    public void setPrevClosePrice(float prevClosePrice) {
        this.prevClosePrice = prevClosePrice;
        cachedText = null;
    }

    public float getPrevSettlementPrice() {
        return prevSettlementPrice;
    }

    public void setPrevSettlementPrice(float prevSettlementPrice) {
        this.prevSettlementPrice = prevSettlementPrice;
        cachedText = null;
    }

    /** Drops the texts made from the prices (null), so they are made again. */
    public void setCachedText(String text) {
        cachedText = text;
    }

    private String format(float value) {
        return QuoteSimpleInitPacket.getDecimalFormat(codeInfo).format(value);
    }

    public String getNewPriceText() {
        if (cachedText == null) {
            cachedText = format(newPrice);
        }
        return cachedText;
    }

    public String getPrevClosePriceText() {
        return format(prevClosePrice);
    }

    private float base() {
        return com.wellebex.winner.advert.StringUtils.isFutures(getCodeType()) && prevSettlementPrice > 0
                ? prevSettlementPrice : prevClosePrice;
    }

    /** The change against the previous close (settlement for futures), signed. */
    public String getUpDown() {
        return newPrice == 0 || base() == 0 ? "--" : (newPrice >= base() ? "+" : "-") + format(Math.abs(newPrice - base()));
    }

    /** The change in percent, signed. */
    public String getUpDownPercent() {
        return newPrice == 0 || base() == 0 ? "--"
                : String.format(java.util.Locale.US, "%+.2f%%", (newPrice - base()) * 100 / base());
    }

    /** The price an order for the security starts from: the last price, or none (-1). */
    public double getTradePrice() {
        return newPrice > 0 ? newPrice : -1.0;
    }

    /** The last full snapshot of the security, or null once a push has moved its price. */
    public QuoteRealTimePacket getQuote() {
        return quote;
    }

    public void setQuote(QuoteRealTimePacket quote) {
        this.quote = quote;
    }
}
