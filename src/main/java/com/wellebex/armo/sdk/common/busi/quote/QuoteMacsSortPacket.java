package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.OptionInfo;

import java.util.ArrayList;

/**
 * A sorted page of a market (function 5009): the request names the market (or securities), the
 * first row and count, the sort field and order, and the fields wanted; the reply has one row
 * per security with code, code_type and "f<tag>" per field, prices raw (times the price unit).
 */
public class QuoteMacsSortPacket extends QuotePacket {
    public static final int FUNCTION_ID = 5009;

    public QuoteMacsSortPacket() {
        super(FUNCTION_ID);
    }

    public QuoteMacsSortPacket(byte[] body) {
        super(body);
    }

    public void setMarketType(int marketType) {
        setInfoByParam("market_type", String.valueOf(marketType));
    }

    public void setBegin(short begin) {
        setInfoByParam("begin", String.valueOf(begin));
    }

    public void setCount(short count) {
        setInfoByParam("count", String.valueOf(count));
    }

    /** The field the rows are sorted by (its sort id; -1 keeps the market's order). */
    public void setSequenceId(int sequenceId) {
        setInfoByParam("sequence_id", String.valueOf(sequenceId));
    }

    /** 1 descending, 0 ascending. */
    public void setOrder(byte order) {
        setInfoByParam("order", String.valueOf(order));
    }

    public void setFieldTagList(byte[] tags) {
        StringBuilder list = new StringBuilder();
        for (byte tag : tags) {
            list.append(list.length() > 0 ? "," : "").append(tag & 0xFF);
        }
        setInfoByParam("fields", list.toString());
    }

    public void setStockList(ArrayList<CodeInfo> codes) {
        setInfoByParam("codes", "");
        for (CodeInfo code : codes) {
            addRequestStock(code);
        }
    }

    public void addRequestStock(CodeInfo code) {
        String codes = getInfoByParam("codes");
        String item = code.getCodeType() + "-" + code.getCode();
        setInfoByParam("codes", codes == null || codes.isEmpty() ? item : codes + "," + item);
    }

    public String getSortFieldDataToStr(byte tag) {
        return getInfoByParam("f" + (tag & 0xFF));
    }

    /** The field's value: field 117 as the OptionInfo it is, any other as its text. */
    public Object getSortFieldData(byte tag) {
        String value = getSortFieldDataToStr(tag);
        return (tag & 0xFF) == 117 ? OptionInfo.parse(value) : value;
    }

    public void setSortFieldData(byte tag, String value) {
        setInfoByParam("f" + (tag & 0xFF), value);
    }
}
