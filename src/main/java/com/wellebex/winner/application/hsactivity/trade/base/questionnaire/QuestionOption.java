package com.wellebex.winner.application.hsactivity.trade.base.questionnaire;

/** A choice of a question of the risk questionnaire, as its answer is sent. */
public interface QuestionOption {
    String getQuestionKind();

    String getQuestionNo();

    String getOptionNo();

    String getOptionScore();
}
