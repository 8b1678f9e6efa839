// Stand-in for Firebase Realtime Database's com.google.firebase.database.ValueEventListener (the
// library isn't served here).
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
