package com.wellebex.winner.config.global;

/** Switches of the whole app. */
public class GlobalConfig {
    /** Whether a horizontal swipe on a stock screen moves to its neighbouring page. */
    public static boolean gestureEnabled = true;
}
