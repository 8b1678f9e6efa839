// Stand-in for Firebase Realtime Database's com.google.firebase.database.FirebaseDatabase (the
// library isn't served here). The whole database is a tree of maps kept in this process (it starts
// empty and is not saved); a write replaces the value at its path and every listener whose node it
// changes is called on the main thread with the new snapshot.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    private Object root;

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;
        Object lastValue;
        boolean active = true;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.split(path));
    }

    synchronized void write(List<String> path, Object value, final DatabaseReference.CompletionListener listener,
                            final DatabaseReference ref) {
        // Keys are stored as written: the real database throws a DatabaseException for a key
        // holding '.', '#', '$', '[' or ']', but this stub accepts any key.
        root = put(root, path, 0, normalize(value));
        for (Registration registration : registrations) {
            if (related(registration.path, path)) {
                Object now = get(registration.path);
                if (!equal(now, registration.lastValue)) {
                    registration.lastValue = now;
                    deliver(registration, now);
                }
            }
        }
        // The completion listener always gets a null error, posted just after the in-process
        // write; the real one reports only once the server has accepted or rejected the write.
        if (listener != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(null, ref);
                }
            });
        }
    }

    synchronized void listen(List<String> path, ValueEventListener listener, boolean once) {
        Registration registration = new Registration(path, listener);
        registration.lastValue = get(path);
        if (!once) {
            registrations.add(registration);
        }
        deliver(registration, registration.lastValue);
        if (once) {
            registration.active = false;
        }
    }

    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        Iterator<Registration> it = registrations.iterator();
        while (it.hasNext()) {
            Registration registration = it.next();
            if (registration.listener == listener && registration.path.equals(path)) {
                registration.active = false;
                it.remove();
            }
        }
    }

    private void deliver(final Registration registration, Object value) {
        final boolean single = !registrations.contains(registration);
        final DataSnapshot snapshot = new DataSnapshot(
                registration.path.isEmpty() ? null : registration.path.get(registration.path.size() - 1), value);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (single || registration.active) {
                    registration.listener.onDataChange(snapshot);
                }
            }
        });
    }

    private Object get(List<String> path) {
        Object node = root;
        for (String segment : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        Map<String, Object> map = node instanceof Map
                ? new LinkedHashMap<>((Map<String, Object>) node) : new LinkedHashMap<String, Object>();
        Object child = put(map.get(path.get(index)), path, index + 1, value);
        if (child == null) {
            map.remove(path.get(index));
        } else {
            map.put(path.get(index), child);
        }
        return map.isEmpty() ? null : map;
    }

    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The tree's form of a written value: maps, String, Boolean, Long and Double; null removes. */
    private static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (value instanceof Double || value instanceof Float) {
                double d = number.doubleValue();
                return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) (long) d : (Object) d;
            }
            return number.longValue();
        }
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        Map<String, Object> map = new LinkedHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                putChild(map, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<?>) value) {
                putChild(map, String.valueOf(i++), item);
            }
        } else if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                putChild(map, String.valueOf(i), Array.get(value, i));
            }
        } else if (value instanceof JsonElement) {
            return fromJson((JsonElement) value);
        } else {
            // Other objects go through Gson, which reads fields by their own names, whereas the
            // real database maps a class through its public getters and fields.
            return fromJson(new Gson().toJsonTree(value));
        }
        return map.isEmpty() ? null : map;
    }

    private static void putChild(Map<String, Object> map, String key, Object value) {
        Object child = normalize(value);
        if (child != null) {
            map.put(key, child);
        }
    }

    private static Object fromJson(JsonElement json) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonPrimitive()) {
            if (json.getAsJsonPrimitive().isBoolean()) {
                return json.getAsBoolean();
            }
            if (json.getAsJsonPrimitive().isNumber()) {
                return normalize(json.getAsDouble());
            }
            return json.getAsString();
        }
        Map<String, Object> map = new LinkedHashMap<>();
        if (json.isJsonArray()) {
            for (int i = 0; i < json.getAsJsonArray().size(); i++) {
                Object child = fromJson(json.getAsJsonArray().get(i));
                if (child != null) {
                    map.put(String.valueOf(i), child);
                }
            }
        } else {
            JsonObject object = json.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                Object child = fromJson(entry.getValue());
                if (child != null) {
                    map.put(entry.getKey(), child);
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    /** A copy the caller may change: each node with children becomes a new HashMap. */
    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            map.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
        }
        // A node whose keys are 0, 1, 2 ... (a written list) reads back as an ArrayList.
        ArrayList<Object> list = new ArrayList<>();
        while (map.containsKey(String.valueOf(list.size()))) {
            list.add(map.get(String.valueOf(list.size())));
        }
        // Only an unbroken run of keys 0..n-1 becomes a list here. The real database also returns
        // a list when integer keys fill more than half of 0..max, putting nulls in the gaps. So
        // keys 0 and 2 read back as a map in this stub.
        return list.size() == map.size() ? list : map;
    }
}
