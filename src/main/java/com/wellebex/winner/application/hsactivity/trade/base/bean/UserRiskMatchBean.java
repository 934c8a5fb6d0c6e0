/*
 * Data holder for one answer choice of a questionnaire question, filled through setters. Every
 * value is kept as a string, including the score. As a QuestionOption, it exposes its choice
 * number and score under the option names.
 */
package com.wellebex.winner.application.hsactivity.trade.base.bean;

import com.wellebex.winner.application.hsactivity.trade.base.questionnaire.QuestionOption;

/** A choice of a question of the risk questionnaire (28339): its question, kind, text and score. */
public class UserRiskMatchBean implements QuestionOption {
    /**
     * Null until set, and getOptionNo returns the same value.
     */
    private String choiceNo;
    private String questionNo;
    private String questionText;
    private String questionKind;
    private String choiceText;
    /**
     * Kept as text, so code that adds up scores has to parse it first.
     */
    private String choiceScore;

    public String getChoiceNo() {
        return choiceNo;
    }

    public void setChoiceNo(String choiceNo) {
        this.choiceNo = choiceNo;
    }

    public String getQuestionNo() {
        return questionNo;
    }

    public void setQuestionNo(String questionNo) {
        this.questionNo = questionNo;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public String getQuestionKind() {
        return questionKind;
    }

    public void setQuestionKind(String questionKind) {
        this.questionKind = questionKind;
    }

    public String getChoiceText() {
        return choiceText;
    }

    public void setChoiceText(String choiceText) {
        this.choiceText = choiceText;
    }

    public String getChoiceScore() {
        return choiceScore;
    }

    public void setChoiceScore(String choiceScore) {
        this.choiceScore = choiceScore;
    }

    /**
     * Returns the same field as getChoiceNo, so the two can never differ.
     */
    @Override
    public String getOptionNo() {
        return choiceNo;
    }

    /**
     * Returns choiceScore unchanged, which is null until setChoiceScore has been called.
     */
    @Override
    public String getOptionScore() {
        return choiceScore;
    }
}
