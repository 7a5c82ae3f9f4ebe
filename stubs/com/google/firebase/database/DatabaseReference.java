/*
 * Stand-in for the Firebase realtime database (not served by a registry): a location in a
 * database that cannot be reached.
 */
package com.google.firebase.database;

public class DatabaseReference {
    DatabaseReference() {
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onCancelled(new DatabaseError(DatabaseError.DISCONNECTED, "The database server is not available"));
    }
}
