package com.wellebex.winner.application.hsactivity.base.adapter;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/** A value of the packet's current row, as a list shows it. */
public interface PacketValueGetter {
    String getValue(TablePacket tablePacket);
}
