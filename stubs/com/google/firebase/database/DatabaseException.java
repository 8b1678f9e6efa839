// Stand-in for Firebase Realtime Database's com.google.firebase.database.DatabaseException (the
// library isn't served here).
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
