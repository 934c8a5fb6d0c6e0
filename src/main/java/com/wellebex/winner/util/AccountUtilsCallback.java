package com.wellebex.winner.util;

/** Told when the accounts of the session are loaded (AccountUtils.setCallback). */
public interface AccountUtilsCallback {
}
