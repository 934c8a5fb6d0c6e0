/*
 * Requests a questionnaire chosen by organ_flag and paper_type and reads every reply row through
 * the six getters, each returning a string looked up by parameter name.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The risk questionnaire (28339): a row per choice of each question. */
public class TradeSuitableQuesQuery extends TradeQuery {
    public static final int FUNCTION_ID = 28339;

    public TradeSuitableQuesQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public TradeSuitableQuesQuery(byte[] body) {
        super(body);
    }

    public void setOrganFlag(String value) {
        setInfoByParam("organ_flag", value);
    }

    public void setPaperType(String value) {
        setInfoByParam("paper_type", value);
    }

    /**
     * Each row repeats its question's number, text and kind next to one choice, so a question with
     * four choices comes back as four rows sharing one question_no; group on it to rebuild the
     * question.
     */
    public String getQuestionNo() {
        return getInfoByParam("question_no");
    }

    public String getQuestionText() {
        return getInfoByParam("question_text");
    }

    public String getQuestionKind() {
        return getInfoByParam("question_kind");
    }

    public String getQuestionChoice() {
        return getInfoByParam("question_choice");
    }

    public String getChoiceScore() {
        return getInfoByParam("choice_score");
    }

    public String getChoiceText() {
        return getInfoByParam("choice_text");
    }
}
