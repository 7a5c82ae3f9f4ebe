/*
 * Stand-in for the Firebase realtime database (not served by a registry): there is no server to
 * reach, so every read is cancelled with a disconnected error.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null)
            instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference();
    }
}
