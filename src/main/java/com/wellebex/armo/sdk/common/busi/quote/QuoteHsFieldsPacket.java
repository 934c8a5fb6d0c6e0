package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.OptionInfo;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;

/**
 * The fields reply (function 1039) read with raw prices: previous close (2) and last price (49)
 * times the price unit, and field 117 as an OptionInfo (a security that is no option gets its
 * type's price unit as its unit).
 */
public class QuoteHsFieldsPacket extends QuotePacket {
    private CodeInfo current;

    public QuoteHsFieldsPacket(byte[] body) {
        super(body);
    }

    public boolean setCurrentStock(CodeInfo code) {
        current = code;
        return setAnsCodeInfo(code);
    }

    private int unit() {
        OptionInfo option = OptionInfo.parse(getInfoByParam("f117"));
        if (option.getOptionUnit() != 0) {
            return option.getOptionUnit();
        }
        SimpleSecuType type = current == null ? null : QuoteSimpleInitPacket.getInstance().getSecuType(current.getCodeType());
        return type != null ? type.priceUnit : 1000;
    }

    public Object getFieldData(byte tag) {
        int field = tag & 0xFF;
        if (field == 117) {
            OptionInfo option = OptionInfo.parse(getInfoByParam("f117"));
            return option.getOptionUnit() != 0 ? option : new OptionInfo(unit(), 0, ' ', "");
        }
        String value = getInfoByParam("f" + field);
        if (field == 2 || field == 49) {
            return String.valueOf(Math.round(getFloat("f" + field) * unit()));
        }
        return value;
    }
}
