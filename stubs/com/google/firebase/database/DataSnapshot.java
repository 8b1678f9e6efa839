// Stand-in for Firebase Realtime Database's com.google.firebase.database.DataSnapshot (the library
// isn't served here): an unchanging copy of one node of the in-process tree. Values read back as the
// real one gives them: String, Boolean, Long for whole numbers, Double for others, and a HashMap for
// a node with children (an ArrayList when its keys are 0, 1, 2 ..., as for a written list).
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        String last = key;
        for (String segment : DatabaseReference.split(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
            last = segment;
        }
        return new DataSnapshot(last, node);
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return FirebaseDatabase.copy(value);
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
