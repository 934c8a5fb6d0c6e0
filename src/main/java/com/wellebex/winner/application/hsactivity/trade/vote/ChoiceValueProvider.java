package com.wellebex.winner.application.hsactivity.trade.vote;

/**
 * 选项提供
 */
public interface ChoiceValueProvider {

    /**
     * 返回这组选项的值
     */
    public String getValue();
}
