package com.wellebex.armo.sdk.common.busi.quote.fields;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;

import java.util.List;

/**
 * Asks chosen quote fields of a list of securities (function 1039). The reply has one row per
 * security: code, code_type and one column "f<tag>" per field: 1 name, 2 previous close, 3 and 4
 * the up and down limits, 5 shares a lot, 7 total capital, 8 five-day volume, 12 B-share capital,
 * 14 tradable A capital, 17 assets a share, 40 earnings a share, 41 quarters of the report,
 * 46 previous settlement, 47 and 48 the day's high and low, 49 last price, 50 volume, 93 and 98
 * the bid and ask volumes.
 */
public class QuoteFieldsPacket extends QuotePacket {
    public static final int FUNCTION_ID = 1039;

    public QuoteFieldsPacket() {
        super(FUNCTION_ID);
    }

    public QuoteFieldsPacket(byte[] body) {
        super(body);
    }

    public void setRequest(List<CodeInfo> codes, byte[] fields) {
        StringBuilder codeList = new StringBuilder();
        for (CodeInfo code : codes) {
            codeList.append(codeList.length() > 0 ? "," : "").append(code.getCodeType()).append('-').append(code.getCode());
        }
        StringBuilder fieldList = new StringBuilder();
        for (byte field : fields) {
            fieldList.append(fieldList.length() > 0 ? "," : "").append(field & 0xFF);
        }
        setInfoByParam("codes", codeList.toString());
        setInfoByParam("fields", fieldList.toString());
    }

    /** Adds a field to those asked. */
    public void addField(byte field) {
        String fields = getInfoByParam("fields");
        setInfoByParam("fields", (fields == null || fields.isEmpty() ? "" : fields + ",") + (field & 0xFF));
    }

    /** Adds a security to those asked. */
    public void addCodeInfo(CodeInfo code) {
        String codes = getInfoByParam("codes");
        setInfoByParam("codes", (codes == null || codes.isEmpty() ? "" : codes + ",") + code.getCodeType() + '-' + code.getCode());
    }

    public String getFieldData(byte field) {
        return getInfoByParam("f" + (field & 0xFF));
    }

    public String getStockName() {
        return getFieldData((byte) 1);
    }

    public float getPreClosePrice() {
        return parse(getFieldData((byte) 2));
    }

    public float getNewPrice() {
        return parse(getFieldData((byte) 49));
    }

    public float getUpLimit() {
        return parse(getFieldData((byte) 3));
    }

    public float getDownLimit() {
        return parse(getFieldData((byte) 4));
    }

    public int getHand() {
        return (int) parse(getFieldData((byte) 5));
    }

    public float getCapitalizationTotal() {
        return parse(getFieldData((byte) 7));
    }

    public long getFiveDayVol() {
        return (long) parse(getFieldData((byte) 8));
    }

    public float getCapitalizationB() {
        return parse(getFieldData((byte) 12));
    }

    public float getCapitalizationPassA() {
        return parse(getFieldData((byte) 14));
    }

    public float getFinancePerAssets() {
        return parse(getFieldData((byte) 17));
    }

    public float getFinancePerIncome() {
        return parse(getFieldData((byte) 40));
    }

    public float getCurrentQuarter() {
        return parse(getFieldData((byte) 41));
    }

    public float getPrevSettlementPrice() {
        return parse(getFieldData((byte) 46));
    }

    public String getNewPriceStr() {
        return getFieldData((byte) 49);
    }

    public String getMaxPriceStr() {
        return getFieldData((byte) 47);
    }

    public String getMinPriceStr() {
        return getFieldData((byte) 48);
    }

    public long getVolume() {
        return (long) parse(getFieldData((byte) 50));
    }

    public long getBuyCount() {
        return (long) parse(getFieldData((byte) 93));
    }

    public long getSellCount() {
        return (long) parse(getFieldData((byte) 98));
    }

    private static float parse(String value) {
        try {
            return Float.parseFloat(value);
        } catch (RuntimeException e) {
            return 0f;
        }
    }
}
