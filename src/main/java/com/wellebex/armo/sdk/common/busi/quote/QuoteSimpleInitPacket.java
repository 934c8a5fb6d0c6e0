/*
 * Parses the quote initialisation reply into a list of security types and a parallel list of
 * per-type check values. It keeps the most recently parsed reply in a static field, so the static
 * helpers can look up decimals and formats by code type. The body constructor reads every dataset
 * row once, in order, while the no-argument constructor builds an empty request and leaves the
 * static instance alone. Lookups scan the list and take the first matching code type, so a
 * repeated code type hides its later rows.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import java.text.DecimalFormat;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SecuCRC;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;

import java.util.ArrayList;
import java.util.List;

/**
 * The quote initialisation (function 5006): one row per security type with its code type, name,
 * CRC, price unit and decimals.
 */
public class QuoteSimpleInitPacket extends TablePacket {
    public static final int FUNCTION_ID = 5006;

    public static final DecimalFormat DECIMALFORMAT_0 = new DecimalFormat("0");
    public static final DecimalFormat DECIMALFORMAT_2 = new DecimalFormat("0.00");
    /**
     * Starts as an empty packet with no types, so until a reply is parsed every lookup misses and
     * the helpers fall back to two decimals.
     */
    private static QuoteSimpleInitPacket instance = new QuoteSimpleInitPacket();
    /**
     * Null for a request built with the no-argument constructor, and the raw reply body otherwise.
     */
    private final byte[] ansData;
    private final List<SimpleSecuType> secuTypes = new ArrayList<SimpleSecuType>();
    private final List<SecuCRC> crcList = new ArrayList<SecuCRC>();

    public QuoteSimpleInitPacket() {
        super(0, FUNCTION_ID);
        ansData = null;
    }

    public QuoteSimpleInitPacket(byte[] body) {
        super(body);
        if (mBizDataset == null) {
            throw new IllegalArgumentException("quote init data cannot be read");
        }
        ansData = body;
        // Rewinds the cursor so the loop starts at the first row.
        mBizDataset.beforeFirst();
        while (mBizDataset.hasNext()) {
            mBizDataset.next();
            SimpleSecuType type = new SimpleSecuType();
            type.codeType = mBizDataset.getInt("code_type");
            type.name = mBizDataset.getString("name");
            type.priceUnit = mBizDataset.getInt("price_unit");
            type.decimal = mBizDataset.getInt("decimal");
            secuTypes.add(type);
            // Appended in the same step as the type, so index i of crcList always pairs with index
            // i of secuTypes.
            crcList.add(new SecuCRC(type.codeType, mBizDataset.getInt("crc")));
        }
        // Set only after every row is read, so if a row read throws, the previous instance stays
        // in place.
        instance = this;
    }

    /** The quote initialisation last read. */
    public static QuoteSimpleInitPacket getInstance() {
        return instance;
    }

    /** The security type of the code type, or null when the market has none. */
    public SimpleSecuType getSecuType(int codeType) {
        for (SimpleSecuType type : secuTypes) {
            if (type.codeType == codeType) {
                return type;
            }
        }
        return null;
    }

    /** The decimals of the security's prices (2 when unknown). */
    public static int getDecimalPointSize(CodeInfo code) {
        SimpleSecuType type = instance.getSecuType(code.getCodeType());
        return type != null ? type.decimal : 2;
    }

    /** The format of the security's prices, with the decimals of its type (2 when unknown). */
    public static DecimalFormat getDecimalFormat(CodeInfo code) {
        SimpleSecuType type = instance.getSecuType(code.getCodeType());
        int decimals = type != null ? type.decimal : 2;
        // Reuses the shared formats for 2 and 0 decimals and builds a new one otherwise; for
        // example, 3 decimals gives "0.000", and a negative count gives "0".
        return decimals == 2 ? DECIMALFORMAT_2 : decimals == 0 ? DECIMALFORMAT_0
                : new DecimalFormat(decimals > 0 ? "0." + "0000000000".substring(0, decimals) : "0");
    }

    public byte[] getAnsData() {
        return ansData;
    }

    public List<SimpleSecuType> getSecuMarketList() {
        return secuTypes;
    }

    public List<SecuCRC> getMarketCRCList() {
        return crcList;
    }
}
