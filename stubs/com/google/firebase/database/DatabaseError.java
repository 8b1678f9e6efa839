// Stand-in for Firebase Realtime Database's com.google.firebase.database.DatabaseError (the library
// isn't served here). The in-process tree never fails, so nothing creates one today; the type is what
// the listeners' onCancelled receives.
package com.google.firebase.database;

public class DatabaseError {
    private final int code;
    private final String message;

    public DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }
}
