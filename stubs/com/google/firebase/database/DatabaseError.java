/*
 * Stand-in for the Firebase realtime database (not served by a registry): why a read failed.
 */
package com.google.firebase.database;

public class DatabaseError {
    public static final int DISCONNECTED = -4;

    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public Exception toException() {
        return new RuntimeException("Database error " + code + ": " + message);
    }
}
