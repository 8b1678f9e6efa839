/*
 * Part of the stand-in for the app's backend (see BackendServer): attendance check-in and
 * check-out, today's status, offline check-ins sent in a batch, the auto-logout answer, the day's
 * task count and the contacts kept for offline use. Sessions live in state "attendance"; contacts
 * come from attendance.json ("contacts").
 */
package backend;

import static backend.BackendServer.envelope;
import static backend.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

final class Attendance {

    private static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");

    static void add(BackendServer server) throws IOException {
        server.seed("attendance.json");
        server.state.add("attendance", new JsonArray());
        server.routes.put("attendance/status", body -> status(server, body));
        server.routes.put("attendance/in", body -> checkIn(server, body));
        server.routes.put("attendance/out", body -> checkOut(server, body));
        server.routes.put("attendance/autologout/update", body -> autoLogout(server, body));
        server.routes.put("offline/checkins", body -> batch(server, body));
        server.routes.put("task/availability", body -> taskAvailability(server, body));
        server.routes.put("list/allcontacts", body -> contacts(server, body));
    }

    private static JsonArray sessions(BackendServer server) {
        return server.state.getAsJsonArray("attendance");
    }

    /** The user's session still open (checked in, not out), or null. */
    private static JsonObject open(BackendServer server, String userId) {
        for (JsonElement element : sessions(server)) {
            JsonObject session = element.getAsJsonObject();
            if (text(session, "user_id").equals(userId) && session.get("checkout").getAsInt() == 0) {
                return session;
            }
        }
        return null;
    }

    private static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).format(UTC);
    }

    private static String clock(String ts) {
        return ts.length() >= 16 ? ts.substring(11, 16) : ts;
    }

    private static String place(JsonObject data) {
        return "Near " + text(data, "lat") + ", " + text(data, "lng");
    }

    /** A new session from the check-in's fields; its time is the device's checkin_ts when given. */
    private static JsonObject start(BackendServer server, JsonObject data, String offlineId) {
        JsonObject session = new JsonObject();
        session.addProperty("activity_id", String.valueOf(6001 + sessions(server).size()));
        session.addProperty("user_id", text(data, "user_id"));
        session.addProperty("checkin_ts", text(data, "checkin_ts").isEmpty() ? now() : text(data, "checkin_ts"));
        session.addProperty("checkout", 0);
        session.addProperty("checkout_ts", "");
        session.addProperty("latitude", text(data, "lat"));
        session.addProperty("longitude", text(data, "lng"));
        session.addProperty("ci_location_text", place(data));
        session.addProperty("battery", text(data, "battery"));
        session.addProperty("accuracy", text(data, "accuracy"));
        session.addProperty("co_location_text", "");
        session.addProperty("task_id", text(data, "task_id").isEmpty() ? "0" : text(data, "task_id"));
        session.addProperty("lead_id", text(data, "lead_id").isEmpty() ? "0" : text(data, "lead_id"));
        session.addProperty("form_id", text(data, "form_id"));
        session.addProperty("meeting_notes", text(data, "meeting_notes"));
        session.addProperty("platform", text(data, "platform"));
        session.addProperty("version", text(data, "version"));
        session.addProperty("offline_activity_id", offlineId);
        session.addProperty("auto_logout", 0);
        sessions(server).add(session);
        // The check-in as the approvals list keeps it (see Approvals).
        JsonObject checkin = new JsonObject();
        checkin.addProperty("activity_id", text(session, "activity_id"));
        checkin.addProperty("user_id", text(session, "user_id"));
        checkin.addProperty("date", text(session, "checkin_ts").substring(0, 10).replace('/', '-'));
        checkin.addProperty("checkin_time", time(text(session, "checkin_ts")));
        checkin.addProperty("checkin_location", text(session, "ci_location_text"));
        checkin.addProperty("in_form_id", text(data, "form_id"));
        checkin.add("in_notes", notes(data));
        for (String key : new String[] {"checkout_time", "checkout_location", "out_form_id", "reason", "updated_time"}) {
            checkin.addProperty(key, "");
        }
        checkin.add("out_notes", new JsonArray());
        checkin.addProperty("status", "0");
        server.state.getAsJsonArray("checkins").add(checkin);
        return session;
    }

    /** "yyyy/MM/dd HH:mm:ss" as "hh:mm AM". */
    private static String time(String ts) {
        return LocalDateTime.parse(ts, UTC).format(DateTimeFormatter.ofPattern("hh:mm a", java.util.Locale.US));
    }

    /** The form's notes the app sends as JSON text, as an array. */
    private static JsonArray notes(JsonObject data) {
        String notes = text(data, "meeting_notes");
        return notes.trim().startsWith("[") ? com.google.gson.JsonParser.parseString(notes).getAsJsonArray() : new JsonArray();
    }

    private static void close(BackendServer server, JsonObject session, JsonObject data) {
        session.addProperty("checkout", 1);
        session.addProperty("checkout_ts", text(data, "checkout_ts").isEmpty() ? now() : text(data, "checkout_ts"));
        session.addProperty("co_location_text", data.has("lat") ? place(data) : "");
        session.addProperty("co_latitude", text(data, "lat"));
        session.addProperty("co_longitude", text(data, "lng"));
        session.addProperty("co_battery", text(data, "battery"));
        session.addProperty("co_accuracy", text(data, "accuracy"));
        session.addProperty("co_meeting_notes", text(data, "meeting_notes"));
        for (JsonElement element : server.state.getAsJsonArray("checkins")) {
            JsonObject checkin = element.getAsJsonObject();
            if (text(checkin, "activity_id").equals(text(session, "activity_id"))) {
                checkin.addProperty("checkout_time", time(text(session, "checkout_ts")));
                checkin.addProperty("checkout_location", text(session, "co_location_text"));
                checkin.addProperty("out_form_id", text(data, "form_id"));
                checkin.add("out_notes", notes(data));
            }
        }
    }

    /** The attendance/in and attendance/out answer (the app's AttendanceApiResponse). */
    private static JsonObject answer(JsonObject session, boolean active, String address) {
        JsonObject response = new JsonObject();
        String ts = text(session, active ? "checkin_ts" : "checkout_ts");
        response.addProperty("activity_id", text(session, "activity_id"));
        response.addProperty("currentDate", ts.substring(0, 10));
        response.addProperty("suspended", 0);
        response.addProperty("expired", 0);
        response.addProperty("vicinity", 0);
        response.addProperty("expire", 0);
        response.addProperty("info", "");
        response.addProperty("late", 0);
        response.addProperty("text", (active ? "Checked in at " : "Checked out at ") + address);
        response.addProperty("time", clock(ts));
        response.addProperty("attendance_duplicate", 0);
        response.addProperty("attendance_active", active);
        response.addProperty("short_address", address);
        response.addProperty("full_address", address);
        response.addProperty("offline_activity_id", text(session, "offline_activity_id"));
        response.addProperty("reload", false);
        response.addProperty("country_verified", 1);
        response.addProperty("fake_location", 0);
        return response;
    }

    private static JsonObject checkIn(BackendServer server, JsonObject body) {
        String userId = text(body, "user_id");
        JsonObject user = server.user("user_id", userId);
        if (user == null) {
            return envelope(0, "User not found", null);
        }
        if (text(body, "lat").isEmpty() || text(body, "lng").isEmpty()) {
            return envelope(0, "Your location is needed to check in", null);
        }
        if (open(server, userId) != null) {
            return envelope(0, "You are already checked in", null);
        }
        JsonObject session = start(server, body, "");
        server.say("check-in " + text(session, "activity_id") + " for user " + userId);
        return envelope(1, "Checked in", answer(session, true, place(body)));
    }

    private static JsonObject checkOut(BackendServer server, JsonObject body) {
        JsonObject session = open(server, text(body, "user_id"));
        if (session == null || !text(session, "activity_id").equals(text(body, "activity_id"))) {
            return envelope(0, "You are not checked in", null);
        }
        close(server, session, body);
        server.say("check-out " + text(session, "activity_id") + " for user " + text(body, "user_id"));
        return envelope(1, "Checked out", answer(session, false, place(body)));
    }

    private static JsonObject autoLogout(BackendServer server, JsonObject body) {
        JsonObject session = open(server, text(body, "user_id"));
        if (session == null || !text(session, "activity_id").equals(text(body, "activity_id"))) {
            return envelope(0, "There is no open check-in to log out of", null);
        }
        close(server, session, new JsonObject());
        session.addProperty("auto_logout", 1);
        return envelope(1, "You have been checked out", null);
    }

    /** Today's sessions of the user and the last status (the app's AttenResponse). */
    private static JsonObject status(BackendServer server, JsonObject body) {
        String userId = text(body, "user_id");
        JsonObject user = server.user("user_id", userId);
        if (user == null) {
            return envelope(0, "User not found", null);
        }
        String today = now().substring(0, 10);
        JsonArray list = new JsonArray();
        JsonObject last = null;
        for (JsonElement element : sessions(server)) {
            JsonObject session = element.getAsJsonObject();
            if (!text(session, "user_id").equals(userId)) {
                continue;
            }
            last = session;
            if (!text(session, "checkin_ts").startsWith(today)) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (String key : new String[] {"activity_id", "checkin_ts", "latitude", "longitude", "ci_location_text",
                    "co_location_text", "platform", "version", "offline_activity_id"}) {
                item.addProperty(key, text(session, key));
            }
            boolean out = session.get("checkout").getAsInt() == 1;
            item.addProperty("checkout", out ? 1 : 0);
            item.addProperty("checkout_ts", text(session, "checkout_ts"));
            item.addProperty("ci_location_area", text(session, "ci_location_text"));
            item.addProperty("co_location_area", text(session, "co_location_text"));
            item.addProperty("button_label", out ? "Checked Out" : "Checked In");
            item.addProperty("converted_time", clock(text(session, "checkin_ts")));
            item.addProperty("time", clock(text(session, "checkin_ts")));
            item.addProperty("type", out ? "out" : "in");
            item.addProperty("task_id", Integer.parseInt(text(session, "task_id")));
            item.addProperty("lead_id", Integer.parseInt(text(session, "lead_id")));
            item.addProperty("lead_name", "");
            item.addProperty("task_type_text", "");
            item.addProperty("user_id", Integer.parseInt(userId));
            list.add(item);
        }
        JsonObject details = user.getAsJsonObject("details");
        JsonObject lastStatus = new JsonObject();
        boolean active = last != null && last.get("checkout").getAsInt() == 0;
        lastStatus.addProperty("img", text(details, "img"));
        lastStatus.addProperty("last_login", last == null ? "" : clock(text(last, "checkin_ts")));
        lastStatus.addProperty("last_logout", last == null ? "" : clock(text(last, "checkout_ts")));
        lastStatus.addProperty("locationname", last == null ? ""
                : text(last, active ? "ci_location_text" : "co_location_text"));
        lastStatus.addProperty("login_status", active ? "1" : "0");
        lastStatus.addProperty("lat", last == null ? "" : text(last, "latitude"));
        lastStatus.addProperty("lng", last == null ? "" : text(last, "longitude"));
        lastStatus.addProperty("login_status_type", active ? 1 : 0);
        lastStatus.addProperty("attendance_type", 1);
        lastStatus.addProperty("offline_activity_id", last == null ? "" : text(last, "offline_activity_id"));
        JsonObject response = new JsonObject();
        response.add("attendance_status", list);
        response.add("last_status", lastStatus);
        return envelope(1, "Attendance status", response);
    }

    /**
     * offline/checkins: each stored row (in_data and/or out_data) becomes a session or closes one;
     * answers the server's ids and the offline ids it took, in the same order.
     */
    private static JsonObject batch(BackendServer server, JsonObject body) {
        JsonArray activityIds = new JsonArray();
        JsonArray syncedIds = new JsonArray();
        JsonArray items = body.has("items") ? body.getAsJsonArray("items") : new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            String offlineId = text(item, "offline_activity_id");
            String userId = text(item, "user_id");
            if (server.user("user_id", userId) == null) {
                continue;
            }
            JsonObject session = null;
            for (JsonElement known : sessions(server)) {
                JsonObject candidate = known.getAsJsonObject();
                if (offlineId.equals(text(candidate, "offline_activity_id")) || offlineId.equals(text(candidate, "activity_id"))) {
                    session = candidate;
                }
            }
            if (text(item, "in").equals("1") && session == null) {
                JsonObject data = item.getAsJsonObject("in_data");
                data.addProperty("user_id", userId);
                session = start(server, data, offlineId);
            }
            if (session == null) {
                continue;
            }
            if (text(item, "out").equals("1") && session.get("checkout").getAsInt() == 0) {
                close(server, session, item.getAsJsonObject("out_data"));
            }
            activityIds.add(text(session, "activity_id"));
            syncedIds.add(offlineId);
        }
        server.say("offline check-ins synced: " + syncedIds);
        JsonObject response = new JsonObject();
        response.add("activity_ids", activityIds);
        response.add("synced_activity_ids", syncedIds);
        return envelope(1, "Offline attendance synced", response);
    }

    /** The user's tasks starting today, as the tasks part stores them. */
    private static JsonObject taskAvailability(BackendServer server, JsonObject body) {
        int count = 0;
        int pending = 0;
        for (JsonObject task : Tasks.of(server, body, LocalDateTime.now().toLocalDate())) {
            count++;
            if (!text(task, "status").equals("3")) {
                pending++;
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("all_task_count", count);
        response.addProperty("is_task_available", count > 0);
        response.addProperty("pending_task_id", 0);
        response.add("reportingList", new JsonArray());
        response.add("task_list", new JsonArray());
        response.addProperty("today_pending_task_count", pending);
        response.addProperty("today_task_count", count);
        return envelope(1, "Task availability", response);
    }

    /** The contacts of the user's company. */
    private static JsonObject contacts(BackendServer server, JsonObject body) {
        JsonObject user = server.user("user_id", text(body, "user_id"));
        if (user == null) {
            return envelope(0, "User not found", null);
        }
        String company = text(user.getAsJsonObject("details"), "cmp_id");
        JsonArray list = new JsonArray();
        for (JsonElement contact : server.state.getAsJsonArray("contacts")) {
            if (text(contact.getAsJsonObject(), "cmp_id").equals(company)) {
                list.add(contact);
            }
        }
        return envelope(1, "Contacts", list);
    }
}
