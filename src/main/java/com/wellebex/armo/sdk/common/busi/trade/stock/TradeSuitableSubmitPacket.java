/*
 * Sends all answers packed into a single batch_entrust_info string, then reads total_score,
 * invest_advice and corp_risk_level from the reply.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** The questionnaire's answers (28340): its score, advice and risk level. */
public class TradeSuitableSubmitPacket extends TradePacket {
    public static final int FUNCTION_ID = 28340;

    public TradeSuitableSubmitPacket() {
        super(FUNCTION_ID);
    }

    public TradeSuitableSubmitPacket(byte[] body) {
        super(body);
    }

    public void setBatchEntrustInfo(String value) {
        setInfoByParam("batch_entrust_info", value);
    }

    /**
     * Every result comes back as a string, even the score; a caller that needs a number parses it
     * itself.
     */
    public String getTotalScore() {
        return getInfoByParam("total_score");
    }

    public String getInvestAdvice() {
        return getInfoByParam("invest_advice");
    }

    public String getCorpRiskLevel() {
        return getInfoByParam("corp_risk_level");
    }
}
