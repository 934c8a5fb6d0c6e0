package com.wellebex.winner.util;

/** Told once the thing it waits for has come (the session's stock accounts, ...). */
public interface TriggerListener {
    void onTrigger();
}
