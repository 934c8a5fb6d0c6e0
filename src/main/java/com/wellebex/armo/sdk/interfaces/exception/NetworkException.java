/*
 * A checked exception that carries only a message, declared by the connection methods of
 * NetworkManager.
 */
package com.wellebex.armo.sdk.interfaces.exception;

public class NetworkException extends Exception {
    public NetworkException(String message) {
        super(message);
    }
}
