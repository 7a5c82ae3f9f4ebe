/*
 * Stand-in for the cast companion library (not served by a registry).
 */
package com.google.sample.castcompanionlibrary.cast.exceptions;

public class NoConnectionException extends Exception {
    public NoConnectionException(String message) {
        super(message);
    }
}
