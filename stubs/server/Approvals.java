/*
 * Part of the stand-in for the app's backend: check-in approvals. The check-ins live in the
 * server's state under "checkins" (seeded from approvals.json, where "day" is days before the
 * server started); a manager lists the check-ins of the users reporting to them, filters and
 * searches them, approves or rejects one (checkin/audit), and the owner edits a side's notes
 * (checkin/edit_notes).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

final class Approvals {

    private static final String[] STATUS = {"Pending", "Rejected", "Approved"};
    private static final String[] COLOR = {"#F5A623", "#D0021B", "#417505"};

    static void add(BackendServer server) throws IOException {
        server.seed("approvals.json");
        for (JsonElement checkin : server.state.getAsJsonArray("checkins")) {
            JsonObject entry = checkin.getAsJsonObject();
            if (entry.has("day")) {
                Calendar day = Calendar.getInstance();
                day.add(Calendar.DATE, -entry.remove("day").getAsInt());
                entry.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()));
            }
        }
        server.routes.put("checkin/list", body -> list(server, body));
        server.routes.put("checkin/filter_options", body -> filterOptions(server, body));
        server.routes.put("checkin/audit", body -> audit(server, body));
        server.routes.put("checkin/details", body -> details(server, body));
        server.routes.put("checkin/edit_notes", body -> editNotes(server, body));
    }

    private static JsonObject details(JsonObject user) {
        return user.getAsJsonObject("details");
    }

    /** Whether the user is the one the owner reports to. */
    private static boolean manages(BackendServer server, JsonObject manager, String ownerId) {
        JsonObject owner = server.user("user_id", ownerId);
        return manager != null && owner != null
                && BackendServer.text(details(owner), "reporting_manager_phone").equals(BackendServer.text(details(manager), "phone"));
    }

    private static List<String> ids(JsonObject body, String key) {
        List<String> ids = new ArrayList<>();
        if (body.has(key) && body.get(key).isJsonArray()) {
            body.getAsJsonArray(key).forEach(id -> ids.add(id.getAsString()));
        }
        return ids;
    }

    private static JsonObject list(BackendServer server, JsonObject body) {
        JsonObject viewer = server.user("user_id", BackendServer.text(body, "userId"));
        if (viewer == null) {
            return BackendServer.envelope(0, "User not found", null);
        }
        String start = BackendServer.text(body, "startDate");
        String end = BackendServer.text(body, "endDate");
        String search = BackendServer.text(body, "search").toLowerCase(Locale.ROOT);
        List<String> users = ids(body, "filterUser");
        List<String> statuses = ids(body, "status");
        JsonArray matching = new JsonArray();
        for (JsonElement element : server.state.getAsJsonArray("checkins")) {
            JsonObject checkin = element.getAsJsonObject();
            String ownerId = BackendServer.text(checkin, "user_id");
            String date = BackendServer.text(checkin, "date");
            JsonObject owner = server.user("user_id", ownerId);
            String name = owner == null ? "" : BackendServer.text(details(owner), "name");
            if (!manages(server, viewer, ownerId)
                    || (!start.isEmpty() && date.compareTo(start) < 0) || (!end.isEmpty() && date.compareTo(end) > 0)
                    || (!users.isEmpty() && !users.contains(ownerId))
                    || (!statuses.isEmpty() && !statuses.contains(BackendServer.text(checkin, "status")))
                    || (!search.isEmpty() && !(name + " " + ownerId + " " + BackendServer.text(checkin, "checkin_location"))
                            .toLowerCase(Locale.ROOT).contains(search))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("checkinDetails", summary(server, viewer, checkin));
            matching.add(row);
        }
        int size = Math.max(1, Integer.parseInt(BackendServer.text(body, "size").isEmpty() ? "10" : BackendServer.text(body, "size")));
        int page = BackendServer.text(body, "page").isEmpty() ? 0 : Integer.parseInt(BackendServer.text(body, "page"));
        JsonArray checkins = new JsonArray();
        for (int i = page * size; i < Math.min(matching.size(), (page + 1) * size); i++) {
            checkins.add(matching.get(i));
        }
        JsonObject response = new JsonObject();
        response.addProperty("totalItems", matching.size());
        response.addProperty("totalPages", (matching.size() + size - 1) / size);
        response.addProperty("currentPage", page);
        response.add("checkins", checkins);
        return BackendServer.envelope(1, "Checkins", response);
    }

    private static JsonObject summary(BackendServer server, JsonObject viewer, JsonObject checkin) {
        String ownerId = BackendServer.text(checkin, "user_id");
        JsonObject owner = server.user("user_id", ownerId);
        JsonObject row = new JsonObject();
        row.addProperty("activityId", BackendServer.text(checkin, "activity_id"));
        row.addProperty("parentActivityId", BackendServer.text(checkin, "activity_id"));
        row.add("status", status(checkin));
        row.add("checkedIn", side("Check in", BackendServer.text(checkin, "date"), BackendServer.text(checkin, "checkin_time")));
        row.add("checkedOut", side("Check out", BackendServer.text(checkin, "date"), BackendServer.text(checkin, "checkout_time")));
        JsonObject user = new JsonObject();
        user.addProperty("name", owner == null ? "" : BackendServer.text(details(owner), "name"));
        user.addProperty("userId", ownerId);
        user.addProperty("emp_id", ownerId);
        row.add("userDetails", user);
        row.add("actions", actions(server, viewer, checkin));
        row.addProperty("inFormID", formId(checkin, "in_form_id"));
        row.addProperty("outFormID", formId(checkin, "out_form_id"));
        return row;
    }

    static int formId(JsonObject checkin, String key) {
        String id = BackendServer.text(checkin, key);
        return id.isEmpty() ? 0 : Integer.parseInt(id);
    }

    private static JsonObject side(String text, String date, String time) {
        JsonObject side = new JsonObject();
        side.addProperty("text", text);
        side.addProperty("value", time.isEmpty() ? "-" : date + " " + time);
        side.addProperty("color", "#4A4A4A");
        return side;
    }

    private static JsonObject status(JsonObject checkin) {
        int code = Integer.parseInt(BackendServer.text(checkin, "status"));
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("value", STATUS[code]);
        status.addProperty("reason", BackendServer.text(checkin, "reason"));
        status.addProperty("color", COLOR[code]);
        status.addProperty("updated_time", BackendServer.text(checkin, "updated_time"));
        return status;
    }

    /** Approve and reject are offered to the owner's manager for a status they would change. */
    private static JsonObject actions(BackendServer server, JsonObject viewer, JsonObject checkin) {
        boolean manager = manages(server, viewer, BackendServer.text(checkin, "user_id"));
        String code = BackendServer.text(checkin, "status");
        JsonObject actions = new JsonObject();
        actions.add("approve", action(manager && !code.equals("2"), "Approve", COLOR[2]));
        actions.add("reject", action(manager && !code.equals("1"), "Reject", COLOR[1]));
        return actions;
    }

    private static JsonObject action(boolean show, String text, String color) {
        JsonObject action = new JsonObject();
        action.addProperty("show", show ? 1 : 0);
        action.addProperty("text", text);
        action.addProperty("color", color);
        return action;
    }

    private static JsonObject filterOptions(BackendServer server, JsonObject body) {
        JsonObject viewer = server.user("user_id", BackendServer.text(body, "userId"));
        if (viewer == null) {
            return BackendServer.envelope(0, "User not found", null);
        }
        JsonArray statuses = new JsonArray();
        for (int code = 0; code < STATUS.length; code++) {
            JsonObject status = new JsonObject();
            status.addProperty("filter", STATUS[code]);
            status.addProperty("code", code);
            statuses.add(status);
        }
        JsonArray users = new JsonArray();
        for (JsonElement element : server.state.getAsJsonArray("users")) {
            JsonObject user = details(element.getAsJsonObject());
            if (manages(server, viewer, BackendServer.text(user, "user_id"))) {
                JsonObject row = new JsonObject();
                row.addProperty("user_id", Integer.parseInt(BackendServer.text(user, "user_id")));
                row.addProperty("name", BackendServer.text(user, "name"));
                row.addProperty("s3_profile_img", BackendServer.text(user, "user_profile_img"));
                users.add(row);
            }
        }
        JsonObject response = new JsonObject();
        response.add("status_filters", statuses);
        response.add("user_filters", users);
        return BackendServer.envelope(1, "Filter options", response);
    }

    private static JsonObject audit(BackendServer server, JsonObject body) {
        JsonObject checkin = Forms.checkin(server, BackendServer.text(body, "activityId"));
        if (checkin == null || !BackendServer.text(checkin, "user_id").equals(BackendServer.text(body, "userId"))) {
            return BackendServer.envelope(0, "Checkin not found", null);
        }
        String action = BackendServer.text(body, "action");
        String reason = BackendServer.text(body, "reason").trim();
        if (!action.equals("1") && !action.equals("2")) {
            return BackendServer.envelope(0, "Unknown action", null);
        }
        if (action.equals("1") && reason.isEmpty()) {
            return BackendServer.envelope(0, "Please give a reason for the rejection", null);
        }
        checkin.addProperty("status", action);
        checkin.addProperty("reason", reason);
        checkin.addProperty("updated_time", new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US).format(Calendar.getInstance().getTime()));
        return BackendServer.envelope(1, action.equals("2") ? "Checkin approved" : "Checkin rejected", null);
    }

    private static JsonObject details(BackendServer server, JsonObject body) {
        JsonObject checkin = Forms.checkin(server, BackendServer.text(body, "activityId"));
        JsonObject viewer = server.user("user_id", BackendServer.text(body, "userId"));
        if (checkin == null || viewer == null) {
            return BackendServer.envelope(0, "Checkin not found", null);
        }
        String ownerId = BackendServer.text(checkin, "user_id");
        boolean own = ownerId.equals(BackendServer.text(body, "userId"));
        if (!own && !manages(server, viewer, ownerId)) {
            return BackendServer.envelope(0, "You can't view this checkin", null);
        }
        JsonObject owner = server.user("user_id", ownerId);
        JsonObject response = new JsonObject();
        response.addProperty("activityId", Integer.parseInt(BackendServer.text(checkin, "activity_id")));
        response.addProperty("parentActivityId", Integer.parseInt(BackendServer.text(checkin, "activity_id")));
        response.addProperty("checkInDate", BackendServer.text(checkin, "date") + " " + BackendServer.text(checkin, "checkin_time"));
        response.addProperty("checkInLocation", BackendServer.text(checkin, "checkin_location"));
        response.add("checkInNotes", notes(checkin, "in_notes"));
        boolean out = !BackendServer.text(checkin, "checkout_time").isEmpty();
        response.addProperty("checkOutDate", out ? BackendServer.text(checkin, "date") + " " + BackendServer.text(checkin, "checkout_time") : "-");
        response.addProperty("checkOutLocation", BackendServer.text(checkin, "checkout_location"));
        response.add("checkOutNotes", notes(checkin, "out_notes"));
        JsonObject status = status(checkin);
        status.remove("color");
        response.add("status", status);
        response.add("actions", actions(server, viewer, checkin));
        response.addProperty("reporting_manager", BackendServer.text(details(owner), "reporting_manager_name"));
        response.addProperty("inFormID", formId(checkin, "in_form_id"));
        response.addProperty("outFormID", formId(checkin, "out_form_id"));
        response.addProperty("in_note_editable", editable(checkin, own, true));
        response.addProperty("out_note_editable", editable(checkin, own, false));
        response.addProperty("in_label", "Check in");
        response.addProperty("out_label", "Check out");
        return BackendServer.envelope(1, "Checkin details", response);
    }

    /** The owner edits a side's notes that a form gave; the check-out's once it is made. */
    static int editable(JsonObject checkin, boolean own, boolean in) {
        boolean made = in || !BackendServer.text(checkin, "checkout_time").isEmpty();
        return own && made && formId(checkin, in ? "in_form_id" : "out_form_id") != 0 ? 1 : 0;
    }

    private static JsonObject notes(JsonObject checkin, String key) {
        JsonObject notes = new JsonObject();
        notes.add("form", Forms.rows(checkin.has(key) ? checkin.getAsJsonArray(key) : new JsonArray(), 0));
        notes.addProperty("string", "");
        return notes;
    }

    /** The owner replaces one side's notes with what the form submitted. */
    private static JsonObject editNotes(BackendServer server, JsonObject body) {
        JsonObject checkin = Forms.checkin(server, BackendServer.text(body, "activityId"));
        if (checkin == null || !BackendServer.text(checkin, "user_id").equals(BackendServer.text(body, "userId"))) {
            return BackendServer.envelope(0, "Only the owner can edit these notes", null);
        }
        boolean in = body.has("inFormData");
        String data = BackendServer.text(body, in ? "inFormData" : "outFormData");
        if (!data.trim().startsWith("[")) {
            return BackendServer.envelope(0, "No notes were sent", null);
        }
        checkin.add(in ? "in_notes" : "out_notes", JsonParser.parseString(data).getAsJsonArray());
        checkin.addProperty(in ? "in_form_id" : "out_form_id", BackendServer.text(body, in ? "inFormID" : "outFormID"));
        return BackendServer.envelope(1, "Meeting notes updated", null);
    }
}
