// Stand-in for the Firebase Realtime Database KTX extension com.google.firebase.database.ktx.database
// (firebase-database-ktx isn't served here): the in-process database of FirebaseDatabase.getInstance().
package com.google.firebase.database.ktx

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase

val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.getInstance()
