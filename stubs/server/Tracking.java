/*
 * Part of the stand-in for the app's backend (see BackendServer): the paths of background live
 * tracking. Each fix the location service posts (tracking/record) or sends later from its offline
 * queue (tracking/record_batch) is stored under "fixes" for the team map and the route; waiting
 * markers (waiting_marker/batch) under "waiting_markers". A fix names its user and trip.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

final class Tracking {

    static void add(BackendServer server) throws IOException {
        server.state.add("fixes", new JsonArray());
        server.state.add("waiting_markers", new JsonArray());
        server.routes.put("tracking/record", body -> {
            if (server.user("user_id", BackendServer.text(body, "user_id")) == null) {
                return BackendServer.envelope(0, "User not found", null);
            }
            return BackendServer.envelope(1, "Location recorded", answer(server, store(server, "fixes", body)));
        });
        server.routes.put("tracking/record_batch", body -> {
            JsonObject last = null;
            for (JsonElement row : batch(body)) {
                if (server.user("user_id", BackendServer.text(row.getAsJsonObject(), "user_id")) != null) {
                    last = store(server, "fixes", row.getAsJsonObject());
                }
            }
            if (last == null) {
                return BackendServer.envelope(0, "No locations of a known user", null);
            }
            return BackendServer.envelope(1, "Locations recorded", answer(server, last));
        });
        server.routes.put("waiting_marker/batch", body -> {
            JsonArray rows = batch(body);
            for (JsonElement row : rows) {
                if (server.user("user_id", BackendServer.text(row.getAsJsonObject(), "user_id")) == null) {
                    return BackendServer.envelope(0, "User not found", null);
                }
            }
            if (rows.size() == 0) {
                return BackendServer.envelope(0, "No waiting markers", null);
            }
            for (JsonElement row : rows) {
                store(server, "waiting_markers", row.getAsJsonObject());
            }
            return BackendServer.envelope(1, rows.size() + " waiting markers recorded", null);
        });
    }

    private static JsonArray batch(JsonObject body) {
        JsonElement rows = body.get("batch");
        return rows != null && rows.isJsonArray() ? rows.getAsJsonArray() : new JsonArray();
    }

    /** Keeps a copy of the row under key with the next id, and logs it. */
    private static JsonObject store(BackendServer server, String key, JsonObject row) {
        JsonArray list = server.state.getAsJsonArray(key);
        JsonObject stored = row.deepCopy();
        stored.addProperty("id", list.size() + 1);
        list.add(stored);
        server.say("stored " + key + " " + stored.get("id") + " of user " + BackendServer.text(row, "user_id")
                + " on trip " + BackendServer.text(row, "trip_id") + " at " + BackendServer.text(row, "lat") + ","
                + BackendServer.text(row, "lng") + ("1".equals(BackendServer.text(row, "last")) ? " (last)" : ""));
        return stored;
    }

    /**
     * What the service reads back: the trip, the stored point's id, and a stop request (stop 1)
     * when the trip's session is already closed (checked out or auto-logged-out).
     */
    private static JsonObject answer(BackendServer server, JsonObject fix) {
        boolean closed = false;
        for (JsonElement session : server.state.getAsJsonArray("attendance")) {
            closed |= BackendServer.text(session.getAsJsonObject(), "activity_id").equals(BackendServer.text(fix, "trip_id"))
                    && session.getAsJsonObject().get("checkout").getAsInt() == 1;
        }
        JsonObject response = new JsonObject();
        response.addProperty("activity_id", BackendServer.text(fix, "trip_id"));
        response.addProperty("auto_stop", 0);
        response.addProperty("last_seen", BackendServer.text(fix, "time"));
        response.addProperty("location_notify", "");
        response.addProperty("p_id", String.valueOf(fix.get("id").getAsInt()));
        response.addProperty("stop", closed ? 1 : 0);
        return response;
    }
}
