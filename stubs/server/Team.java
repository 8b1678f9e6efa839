/*
 * Part of the backend replacement (see BackendServer): the Track tab's team list, a user's
 * timeline for a date and the route on the map, computed from the attendance sessions
 * the server holds (state "attendance", as attendance/in and attendance/out store them: activity_id,
 * user_id, checkin_ts, checkout_ts, latitude, longitude, ci_location_text, co_location_text,
 * meeting_notes ...) and the location fixes (state "fixes", as tracking/record stores them: user_id,
 * trip_id, lat, lng, accuracy, battery, time). Times are UTC "yyyy/MM/dd HH:mm:ss", as the app sends
 * them; a date is the user's local day in the request's timezone. team.json seeds past sessions and
 * fixes of the same shape ("past_attendance", "past_fixes").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Team {

    private static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss", Locale.US);

    private final BackendServer server;

    private Team(BackendServer server) {
        this.server = server;
    }

    static void add(BackendServer server) throws IOException {
        server.seed("team.json");
        Team team = new Team(server);
        server.routes.put("tracking/track_list", team::trackList);
        server.routes.put("tracking/timeline", team::timeline);
        server.routes.put("tracking/route", team::route);
        server.routes.put("tracking/markers", team::route);
    }

    static ZonedDateTime local(String utc, ZoneId zone) {
        return LocalDateTime.parse(utc, UTC).atZone(ZoneOffset.UTC).withZoneSameInstant(zone);
    }

    private static ZoneId zone(JsonObject body) {
        try {
            return ZoneId.of(BackendServer.text(body, "timezone"));
        } catch (RuntimeException e) {
            return ZoneOffset.UTC;
        }
    }

    /** The user's sessions checked in on the given local day, oldest first. */
    private List<JsonObject> sessions(String userId, LocalDate day, ZoneId zone) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : all("attendance", "past_attendance")) {
            JsonObject session = item.getAsJsonObject();
            if (BackendServer.text(session, "user_id").equals(userId)
                    && (day == null || local(BackendServer.text(session, "checkin_ts"), zone).toLocalDate().equals(day))) {
                found.add(session);
            }
        }
        found.sort((a, b) -> BackendServer.text(a, "checkin_ts").compareTo(BackendServer.text(b, "checkin_ts")));
        return found;
    }

    private List<JsonObject> fixes(String activityId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : all("fixes", "past_fixes")) {
            if (BackendServer.text(item.getAsJsonObject(), "trip_id").equals(activityId)) {
                found.add(item.getAsJsonObject());
            }
        }
        found.sort((a, b) -> BackendServer.text(a, "time").compareTo(BackendServer.text(b, "time")));
        return found;
    }

    /** The entries of the state's arrays under these keys, those present. */
    private JsonArray all(String... keys) {
        JsonArray items = new JsonArray();
        for (String key : keys) {
            if (server.state.has(key)) {
                items.addAll(server.state.getAsJsonArray(key));
            }
        }
        return items;
    }

    /** A user's row of the Track list: last position and time seen, present today, checked in now. */
    private JsonObject track(JsonObject details, ZoneId zone) {
        String id = BackendServer.text(details, "user_id");
        List<JsonObject> all = sessions(id, null, zone);
        String seen = "";
        String lat = "";
        String lng = "";
        String battery = "-1";
        String place = "";
        for (JsonObject session : all) {
            for (String side : new String[]{"ci", "co"}) {
                String ts = BackendServer.text(session, side.equals("ci") ? "checkin_ts" : "checkout_ts");
                // A side without coordinates (an auto-logout's check-out) leaves the last position.
                if (!ts.isEmpty() && ts.compareTo(seen) > 0
                        && !BackendServer.text(session, side.equals("ci") ? "latitude" : "co_latitude").isEmpty()) {
                    seen = ts;
                    lat = BackendServer.text(session, side.equals("ci") ? "latitude" : "co_latitude");
                    lng = BackendServer.text(session, side.equals("ci") ? "longitude" : "co_longitude");
                    place = BackendServer.text(session, side + "_location_text");
                    battery = "-1";
                }
            }
            for (JsonObject fix : fixes(BackendServer.text(session, "activity_id"))) {
                if (BackendServer.text(fix, "time").compareTo(seen) >= 0) {
                    seen = BackendServer.text(fix, "time");
                    lat = BackendServer.text(fix, "lat");
                    lng = BackendServer.text(fix, "lng");
                    battery = BackendServer.text(fix, "battery");
                }
            }
        }
        JsonObject open = null;
        boolean present = false;
        LocalDate today = LocalDate.now(zone);
        for (JsonObject session : all) {
            present |= local(BackendServer.text(session, "checkin_ts"), zone).toLocalDate().equals(today);
            if (BackendServer.text(session, "checkout_ts").isEmpty()) {
                open = session;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", id);
        row.addProperty("id", id);
        row.addProperty("cmp_id", Integer.parseInt(BackendServer.text(details, "cmp_id")));
        row.addProperty("name", BackendServer.text(details, "name"));
        row.addProperty("first_name", BackendServer.text(details, "first_name"));
        row.addProperty("last_name", BackendServer.text(details, "last_name"));
        row.addProperty("phone", BackendServer.text(details, "phone"));
        row.addProperty("user_phone", BackendServer.text(details, "phone"));
        row.addProperty("user_type", BackendServer.text(details, "user_type"));
        row.addProperty("user_profile_img", BackendServer.text(details, "user_profile_img"));
        row.addProperty("last_seen_gmt", seen);
        row.addProperty("last_seen", seen);
        row.addProperty("lat", lat);
        row.addProperty("lng", lng);
        row.addProperty("locationname", place);
        row.addProperty("batterylevel", battery);
        row.addProperty("marker", !lat.isEmpty());
        row.addProperty("is_present", present);
        row.addProperty("active", open != null);
        row.addProperty("attendance_type", 1);
        row.addProperty("activity_id", open == null ? 0 : Integer.parseInt(BackendServer.text(open, "activity_id")));
        JsonObject last = all.isEmpty() ? new JsonObject() : all.get(all.size() - 1);
        JsonObject labels = details.getAsJsonObject("button_label");
        row.addProperty("last_login", BackendServer.text(last, "checkin_ts"));
        row.addProperty("last_logout", BackendServer.text(last, "checkout_ts"));
        row.addProperty("login_status", all.isEmpty() ? "" : BackendServer.text(labels.getAsJsonObject(open != null ? "_in" : "_out"), "timeline"));
        row.addProperty("login_status_type", open != null ? 1 : 2);
        row.addProperty("trip_active", open != null);
        row.addProperty("live_tracking", open != null ? "1" : "0");
        return row;
    }

    private JsonObject trackList(JsonObject body) {
        ZoneId zone = zone(body);
        String name = BackendServer.text(body, "name").trim().toLowerCase(Locale.ROOT);
        String present = BackendServer.text(body, "is_present");
        JsonElement types = body.get("user_type");
        int page = Math.max(1, body.has("page_no") ? body.get("page_no").getAsInt() : 1);
        int limit = body.has("limit") && body.get("limit").getAsInt() > 0 ? body.get("limit").getAsInt() : 20;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement user : server.state.getAsJsonArray("users")) {
            JsonObject details = user.getAsJsonObject().getAsJsonObject("details");
            if (!BackendServer.text(details, "cmp_id").equals(BackendServer.text(body, "cmp_id"))
                    || !BackendServer.text(details, "name").toLowerCase(Locale.ROOT).contains(name)) {
                continue;
            }
            if (types != null && types.isJsonArray() && types.getAsJsonArray().size() > 0) {
                boolean typed = false;
                for (JsonElement type : types.getAsJsonArray()) {
                    typed |= type.getAsString().equals(BackendServer.text(details, "user_type"));
                }
                if (!typed) {
                    continue;
                }
            }
            JsonObject row = track(details, zone);
            if (!present.isEmpty() && row.get("is_present").getAsBoolean() != present.equals("1")) {
                continue;
            }
            rows.add(row);
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(rows.size(), page * limit); i++) {
            list.add(rows.get(i));
        }
        JsonObject response = new JsonObject();
        response.addProperty("is_last_page", page * limit >= rows.size());
        response.add("track_list", list);
        return BackendServer.envelope(1, list.size() == 0 ? "No users found" : "Track list", response);
    }

    private static JsonObject stat(String name, String value) {
        JsonObject stat = new JsonObject();
        stat.addProperty("name", name);
        stat.addProperty("value", value);
        stat.addProperty("total", 0);
        return stat;
    }

    private static double km(List<JsonObject> fixes) {
        double total = 0;
        for (int i = 1; i < fixes.size(); i++) {
            double lat1 = Math.toRadians(Double.parseDouble(BackendServer.text(fixes.get(i - 1), "lat")));
            double lat2 = Math.toRadians(Double.parseDouble(BackendServer.text(fixes.get(i), "lat")));
            double dLng = Math.toRadians(Double.parseDouble(BackendServer.text(fixes.get(i), "lng"))
                    - Double.parseDouble(BackendServer.text(fixes.get(i - 1), "lng")));
            double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
            total += 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        }
        return total;
    }

    /** The notes a check-in or check-out carried (a JSON array of form fields), as the app's InNotesDetail rows. */
    private static JsonArray notes(String meetingNotes) {
        if (!meetingNotes.trim().startsWith("[")) {
            return new JsonArray();
        }
        return Forms.rows(com.google.gson.JsonParser.parseString(meetingNotes).getAsJsonArray(), 0);
    }

    /**
     * One row of the timeline: the check-in (type 1) or check-out (type 4) of a session. Its notes
     * are editable (through the check-in's approval detail) when editable is set.
     */
    private static JsonObject entry(JsonObject session, boolean in, String title, ZoneId zone, boolean editable, double limit) {
        ZonedDateTime time = local(BackendServer.text(session, in ? "checkin_ts" : "checkout_ts"), zone);
        JsonArray form = notes(BackendServer.text(session, in ? "meeting_notes" : "co_meeting_notes"));
        JsonObject row = new JsonObject();
        row.addProperty("id", Integer.parseInt(BackendServer.text(session, "activity_id")));
        row.addProperty("activity_id", BackendServer.text(session, "activity_id"));
        row.addProperty("type", in ? "1" : "4");
        row.addProperty("title", title);
        row.addProperty("markerTitle", title);
        row.addProperty("place", BackendServer.text(session, in ? "ci_location_text" : "co_location_text"));
        row.addProperty("latitude", BackendServer.text(session, in ? "latitude" : "co_latitude"));
        row.addProperty("longitude", BackendServer.text(session, in ? "longitude" : "co_longitude"));
        row.addProperty("battery_level", BackendServer.text(session, in ? "battery" : "co_battery"));
        row.addProperty("time", time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US)));
        row.addProperty("tl_date", time.format(DateTimeFormatter.ofPattern("dd MMM", Locale.US)));
        row.addProperty("tl_time", time.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US)));
        row.add("form_data", form);
        row.addProperty("form_id", BackendServer.text(session, "form_id"));
        row.addProperty("note_editable", editable && form.size() > 0 ? 1 : 0);
        row.addProperty("notes", form.size() > 0 ? "Notes" : "");
        // The customer the check-in's notes name opens its visit history.
        String customer = in ? Customers.named(BackendServer.text(session, "meeting_notes")) : "";
        row.addProperty("customer_id", customer.isEmpty() ? "" : Customers.encryptedId(customer));
        for (String empty : new String[]{"auto_logout", "message", "task_name", "task_status"}) {
            row.addProperty(empty, "");
        }
        // A side whose accuracy is worse than the company's limit shows the accuracy button.
        String accuracy = BackendServer.text(session, in ? "accuracy" : "co_accuracy");
        double metres = accuracy.isEmpty() ? 0 : Double.parseDouble(accuracy);
        boolean inaccurate = metres > limit;
        row.addProperty("show_accuracy_message", inaccurate ? "1" : "");
        row.addProperty("inaccuracy_message", inaccurate ? String.format(Locale.US, "Accuracy %.0f m", metres) : "");
        row.addProperty("accuracy_message", inaccurate ? String.format(Locale.US,
                "This place was found to within %.0f m; the company asks for %.0f m or better.", metres, limit) : "");
        row.addProperty("accuracy_level", 0);
        return row;
    }

    /** The day's timeline, its sessions and their stats, for tracking/timeline and tracking/route. */
    private JsonObject day(JsonObject body) {
        ZoneId zone = zone(body);
        String userId = BackendServer.text(body, "focus_user");
        JsonObject user = server.user("user_id", userId);
        LocalDate date = LocalDate.parse(BackendServer.text(body, "date"));
        boolean own = userId.equals(BackendServer.text(body, "loggedin_user"));
        JsonObject labels = user.getAsJsonObject("details").getAsJsonObject("button_label");
        double limit = user.getAsJsonObject("details").getAsJsonObject("configurations").get("accuracy").getAsDouble();
        JsonArray timeline = new JsonArray();
        JsonArray sessions = new JsonArray();
        JsonArray history = new JsonArray();
        List<JsonObject> dayFixes = new ArrayList<>();
        long minutes = 0;
        int notes = 0;
        for (JsonObject session : sessions(userId, date, zone)) {
            // The owner edits the notes of a check-in that the approvals part holds (those attendance/in
            // stores); team.json's past sessions open read-only.
            JsonObject checkin = Forms.checkin(server, BackendServer.text(session, "activity_id"));
            boolean editable = own && checkin != null;
            JsonArray rows = new JsonArray();
            rows.add(entry(session, true, BackendServer.text(labels.getAsJsonObject("_in"), "timeline"), zone, editable, limit));
            // The check-in's approval status ("0" pending, "1" rejected, "2" approved) where the approvals part holds it.
            if (checkin != null) {
                rows.get(0).getAsJsonObject().addProperty("checkin_status", BackendServer.text(checkin, "status"));
            }
            String out = BackendServer.text(session, "checkout_ts");
            if (!out.isEmpty()) {
                rows.add(entry(session, false, BackendServer.text(labels.getAsJsonObject("_out"), "timeline"), zone, editable, limit));
            }
            LocalDateTime start = LocalDateTime.parse(BackendServer.text(session, "checkin_ts"), UTC);
            LocalDateTime end = out.isEmpty() ? LocalDateTime.now(ZoneOffset.UTC) : LocalDateTime.parse(out, UTC);
            long spent = java.time.Duration.between(start, end).toMinutes();
            minutes += spent;
            List<JsonObject> fixes = fixes(BackendServer.text(session, "activity_id"));
            dayFixes.addAll(fixes);
            int sessionNotes = 0;
            for (JsonElement row : rows) {
                timeline.add(row);
                sessionNotes += row.getAsJsonObject().getAsJsonArray("form_data").size() > 0 ? 1 : 0;
            }
            notes += sessionNotes;
            JsonArray route = new JsonArray();
            for (JsonObject fix : fixes) {
                JsonObject point = new JsonObject();
                point.addProperty("latitude", BackendServer.text(fix, "lat"));
                point.addProperty("longitude", BackendServer.text(fix, "lng"));
                point.addProperty("accuracy", fix.has("accuracy") ? fix.get("accuracy").getAsDouble() : 0);
                point.addProperty("batterylevel", fix.has("battery") ? fix.get("battery").getAsInt() : 0);
                point.addProperty("location_short", "");
                point.addProperty("track_ts", BackendServer.text(fix, "time"));
                route.add(point);
            }
            JsonObject path = new JsonObject();
            path.addProperty("activity_id", Integer.parseInt(BackendServer.text(session, "activity_id")));
            path.add("route", route);
            history.add(path);
            JsonObject one = stats(spent, km(fixes), sessionNotes, 1, fixes);
            one.addProperty("activity_id", Integer.parseInt(BackendServer.text(session, "activity_id")));
            one.add("timeline", rows);
            sessions.add(one);
        }
        JsonObject response = stats(minutes, km(dayFixes), notes, sessions.size(), dayFixes);
        response.add("timeline", timeline);
        response.add("session_timeline", sessions);
        response.add("today_history", history);
        response.add("task_markers", Tasks.markers(server, body, date));
        response.add("user_details", track(user.getAsJsonObject("details"), zone));
        response.addProperty("allow_coordinate_copy", 0);
        return response;
    }

    private static JsonObject stats(long minutes, double km, int notes, int checkins, List<JsonObject> fixes) {
        JsonObject stats = new JsonObject();
        String battery = fixes.isEmpty() ? "-" : BackendServer.text(fixes.get(fixes.size() - 1), "battery");
        stats.add("battery_percentage", stat("Battery", battery));
        stats.add("duration", stat("Hrs", checkins == 0 ? "-" : String.format(Locale.US, "%d:%02d", minutes / 60, minutes % 60)));
        stats.add("kilometers", stat("Km", checkins == 0 ? "-" : String.format(Locale.US, "%.1f", km)));
        stats.add("notes", stat("Notes", String.valueOf(notes)));
        stats.add("total_checkins", stat("Check-ins", String.valueOf(checkins)));
        return stats;
    }

    private JsonObject timeline(JsonObject body) {
        if (server.user("user_id", BackendServer.text(body, "focus_user")) == null) {
            return BackendServer.envelope(0, "User not found", null);
        }
        JsonObject response = day(body);
        return BackendServer.envelope(1, response.getAsJsonArray("timeline").size() == 0 ? "No timeline for this date" : "Timeline", response);
    }

    private JsonObject route(JsonObject body) {
        if (server.user("user_id", BackendServer.text(body, "focus_user")) == null) {
            return BackendServer.envelope(0, "User not found", null);
        }
        return BackendServer.envelope(1, "Route", day(body));
    }
}
