package com.wellebex.armo.sdk.common.busi.quote;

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
        mBizDataset.beforeFirst();
        while (mBizDataset.hasNext()) {
            mBizDataset.next();
            SimpleSecuType type = new SimpleSecuType();
            type.codeType = mBizDataset.getInt("code_type");
            type.name = mBizDataset.getString("name");
            type.priceUnit = mBizDataset.getInt("price_unit");
            type.decimal = mBizDataset.getInt("decimal");
            secuTypes.add(type);
            crcList.add(new SecuCRC(type.codeType, mBizDataset.getInt("crc")));
        }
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
