/*
 * Supplies the TablePacket a table page sends to load its rows.
 */
package com.wellebex.winner.application.hsactivity.trade.base.interfaces;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/** A table page's query. */
public interface PacketProvider {
    TablePacket onCreatePacket();
}
