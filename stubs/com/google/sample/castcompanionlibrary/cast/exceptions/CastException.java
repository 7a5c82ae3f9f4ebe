/*
 * Stand-in for the cast companion library (not served by a registry).
 */
package com.google.sample.castcompanionlibrary.cast.exceptions;

public class CastException extends Exception {
    public CastException(String message) {
        super(message);
    }
}
