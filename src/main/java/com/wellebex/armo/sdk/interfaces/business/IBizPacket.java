package com.wellebex.armo.sdk.interfaces.business;

/** A business request or reply: its function, its subsystem and its body. */
public interface IBizPacket {
    int getFunctionId();

    int getSubSystemNo();

    byte[] toByteArray();
}
