package com.wellebex.winner.global.session;

/** The user-centre login of the hybrid pages. */
public class LoginState {
    public static String customerAccount;
    public static boolean loggedIn;
}
