/*
 * Reads the function id of a reply body by first parsing it as a generic table packet. It then
 * parses the same body again as the quote packet class whose id matches.
 */
package com.wellebex.armo.sdk.common.busi.quote.factory;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimeExtPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendExtPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;

/** Reads a packet of a combined reply as the quote packet of its function. */
public class QuoteReponsePacketFactory {
    public static QuotePacket getQuotePacket(byte[] body) {
        // Each body is parsed twice: once here only for its id, and once by the chosen
        // constructor. Ids with no case fall through to a plain QuotePacket, so a subclass's
        // getters are not available on the result.
        switch (new TablePacket(body).getFunctionId()) {
            case QuoteFieldsPacket.FUNCTION_ID:
                return new QuoteFieldsPacket(body);
            case QuoteRealTimePacket.FUNCTION_ID:
                return new QuoteRealTimePacket(body);
            case QuoteRealTimeExtPacket.FUNCTION_ID:
                return new QuoteRealTimeExtPacket(body);
            case QuoteTrendPacket.FUNCTION_ID:
                return new QuoteTrendPacket(body);
            case QuoteLeadTrendPacket.FUNCTION_ID:
                return new QuoteLeadTrendPacket(body);
            case QuoteTrendExtPacket.FUNCTION_ID:
                return new QuoteTrendExtPacket(body);
            default:
                return new QuotePacket(body);
        }
    }
}
