package com.wellebex.winner.application.hsactivity.trade.base.interfaces;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/** A table page of history: its query between two dates. */
public interface HistoryQueryHandler {
    TablePacket loadHistroy(String beginDate, String endDate);

    /** The menu group the page's entries belong to. */
    String getGroup();
}
