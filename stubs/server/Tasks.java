/*
 * Stand-in for the task paths of the app's backend (part of the backend replacement beside it):
 * the task list of a day (own tasks or the team's), a task's detail, create (one task per
 * assignee when asked, one per date of a repeat), edit, delete (one task, a repeat's following
 * dates, or a group), the status query and the status update; the task form's data (task types,
 * customers, users, custom fields, geofence limits), task types, meeting locations and the task
 * form's custom field options. Everything lives in the server's state, which starts from
 * tasks.json (its tasks name a day relative to the server's start).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.function.Predicate;

final class Tasks {

    private static final DateTimeFormatter STORED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", Locale.US);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US);
    private static final DateTimeFormatter SHOWN_DAY = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US);
    private static final DateTimeFormatter SHOWN_TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);

    private final BackendServer server;

    private Tasks(BackendServer server) {
        this.server = server;
    }

    static void add(BackendServer server) throws IOException {
        server.seed("tasks.json");
        Tasks tasks = new Tasks(server);
        LocalDate today = LocalDate.now();
        int next = 1;
        for (JsonObject task : tasks.all()) {
            LocalDate day = today.plusDays(task.get("day").getAsInt());
            task.addProperty("start", day + " " + BackendServer.text(task, "start_time"));
            task.addProperty("end", day + " " + BackendServer.text(task, "end_time"));
            task.addProperty("key", tasks.token());
            task.addProperty("cmp_id", 1);
            task.addProperty("created_at", LocalDateTime.now().minusDays(1).format(STORED));
            task.add("history", new JsonArray());
            next = Math.max(next, task.get("id").getAsInt() + 1);
        }
        server.state.addProperty("next_task_id", next);
        server.routes.put("case/task/list", tasks::list);
        server.routes.put("case/task/view", tasks::view);
        server.routes.put("lead_activity/create", body -> tasks.create(body));
        server.routes.put("lead_activity/edit", tasks::edit);
        server.routes.put("lead_activity/delete", tasks::delete);
        server.routes.put("task/status", tasks::status);
        server.routes.put("task/status_update", tasks::statusUpdate);
        server.routes.put("activity_type/create", tasks::createType);
        server.routes.put("activity_type/update", tasks::updateType);
        server.routes.put("activity_type/delete", tasks::deleteType);
        server.routes.put("customer/list/", tasks::locations);
        server.routes.put("customer/save", body -> tasks.saveLocation(body, null));
        server.routes.put("customer/update", body -> tasks.saveLocation(body, tasks.location(number(body, "customer_id"))));
        server.routes.put("customer/delete", tasks::deleteLocation);
        // The lead part answers lead/create when it is there; this one only keeps the task form's
        // quick customer working without it.
        server.routes.putIfAbsent("lead/create", tasks::createLead);
        // Other parts call these paths for their own module; the task form's go here.
        server.chain("lead_users/list", body -> BackendServer.text(body, "module").equals("TASK"), tasks::formData);
        Predicate<JsonObject> taskField = body -> BackendServer.text(body, "module").equals("task");
        server.chain("task_custom/create", taskField, body -> tasks.saveOption(body, false));
        server.chain("task_custom/update", taskField, body -> tasks.saveOption(body, true));
        server.chain("task_custom/delete", taskField, tasks::deleteOption);
    }

    // ------------------------------------------------------------------ state

    private List<JsonObject> all() {
        List<JsonObject> list = new ArrayList<>();
        server.state.getAsJsonArray("tasks").forEach(task -> list.add(task.getAsJsonObject()));
        return list;
    }

    private JsonArray array(String key) {
        return server.state.getAsJsonArray(key);
    }

    private int nextId(String key) {
        int id = server.state.has(key) ? server.state.get(key).getAsInt() : 1;
        server.state.addProperty(key, id + 1);
        return id;
    }

    private String token() {
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            token.append(String.format("%02x", server.random.nextInt(256)));
        }
        return token.toString();
    }

    private static int number(JsonObject body, String key) {
        try {
            return (int) Double.parseDouble(BackendServer.text(body, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<String> texts(JsonObject body, String key) {
        List<String> list = new ArrayList<>();
        JsonElement value = body.get(key);
        if (value != null && value.isJsonArray()) {
            value.getAsJsonArray().forEach(item -> list.add(item.getAsString()));
        } else if (value != null && !value.isJsonNull()) {
            list.add(value.getAsString());
        }
        return list;
    }

    /** A task by its id or its encrypted id. */
    private JsonObject find(String id) {
        for (JsonObject task : all()) {
            if (BackendServer.text(task, "id").equals(id) || BackendServer.text(task, "key").equals(id)) {
                return task;
            }
        }
        return null;
    }

    private static ZoneId zone(JsonObject body) {
        try {
            return ZoneId.of(BackendServer.text(body, "timezone"));
        } catch (RuntimeException e) {
            return ZoneId.systemDefault();
        }
    }

    private static LocalDateTime time(JsonObject task, String key) {
        return LocalDateTime.parse(BackendServer.text(task, key), STORED);
    }

    private JsonObject details(int userId) {
        JsonObject user = server.user("user_id", String.valueOf(userId));
        return user == null ? new JsonObject() : user.getAsJsonObject("details");
    }

    private static List<Integer> assignees(JsonObject task) {
        List<Integer> ids = new ArrayList<>();
        task.getAsJsonArray("assigned_to").forEach(id -> ids.add(id.getAsInt()));
        return ids;
    }

    private JsonObject byId(String key, String idKey, int id) {
        for (JsonElement item : array(key)) {
            if (item.getAsJsonObject().get(idKey).getAsInt() == id) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject statusOf(int type) {
        for (JsonElement status : array("task_statuses")) {
            if (status.getAsJsonObject().get("task_status_type").getAsInt() == type) {
                return status.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject location(int id) {
        return byId("meeting_locations", "customer_id", id);
    }

    /** The task's title: its task type's name as it is now, or the name it was saved with. */
    private String title(JsonObject task) {
        JsonObject type = byId("task_types", "id", number(task, "type_id"));
        return type == null ? BackendServer.text(task, "title") : BackendServer.text(type, "activity_type");
    }

    /** The tasks a user is one of the assignees of, on one day, by start time. */
    private List<JsonObject> tasksOf(int userId, LocalDate day) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject task : all()) {
            if (assignees(task).contains(userId) && time(task, "start").toLocalDate().equals(day)) {
                list.add(task);
            }
        }
        list.sort((a, b) -> time(a, "start").compareTo(time(b, "start")));
        return list;
    }

    /** The check-ins made on the task (attendance/in with its task_id), newest first. */
    private List<JsonObject> visits(JsonObject task) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement session : array("attendance")) {
            if (BackendServer.text(session.getAsJsonObject(), "task_id").equals(BackendServer.text(task, "id"))) {
                list.add(session.getAsJsonObject());
            }
        }
        list.sort((a, b) -> BackendServer.text(b, "checkin_ts").compareTo(BackendServer.text(a, "checkin_ts")));
        return list;
    }

    /** A user's tasks of a day, as task/availability counts them (user_id, today). */
    static List<JsonObject> of(BackendServer server, JsonObject body, LocalDate day) {
        return new Tasks(server).tasksOf(number(body, "user_id"), day);
    }

    /** The focused user's tasks of the day as the map's task markers (the app's TaskMarker). */
    static JsonArray markers(BackendServer server, JsonObject body, LocalDate day) {
        Tasks tasks = new Tasks(server);
        JsonArray markers = new JsonArray();
        for (JsonObject task : tasks.tasksOf(number(body, "focus_user"), day)) {
            JsonObject row = tasks.row(task, number(body, "loggedin_user"));
            JsonObject marker = new JsonObject();
            for (String key : new String[] {"geo_fence_range", "latitude", "lead_id", "lead_name", "location_name", "longitude",
                    "task_id", "task_title", "task_status_type"}) {
                marker.add(key, row.get(key));
            }
            marker.addProperty("task_time", BackendServer.text(row, "start_time"));
            marker.addProperty("task_type", number(task, "type_id"));
            marker.addProperty("task_type_text", tasks.title(task));
            markers.add(marker);
        }
        return markers;
    }

    /** The user and the users who report to them. */
    private List<Integer> team(int userId) {
        List<Integer> team = new ArrayList<>();
        team.add(userId);
        String phone = BackendServer.text(details(userId), "phone");
        for (JsonElement user : array("users")) {
            JsonObject details = user.getAsJsonObject().getAsJsonObject("details");
            if (!phone.isEmpty() && BackendServer.text(details, "reporting_manager_phone").equals(phone)) {
                team.add(number(details, "user_id"));
            }
        }
        return team;
    }

    private static JsonObject dataModel(int cmpId, int id, String text, String image) {
        JsonObject item = new JsonObject();
        item.addProperty("cmp_id", cmpId);
        item.addProperty("id", id);
        item.addProperty("text", text);
        item.addProperty("image", image);
        return item;
    }

    private JsonObject userModel(int id) {
        JsonObject details = details(id);
        return dataModel(number(details, "cmp_id"), id, BackendServer.text(details, "name"), BackendServer.text(details, "user_profile_img"));
    }

    // ------------------------------------------------------------------ list and detail

    private JsonArray assignedTo(JsonObject task) {
        JsonArray list = new JsonArray();
        for (int id : assignees(task)) {
            JsonObject details = details(id);
            JsonObject user = new JsonObject();
            user.addProperty("id", id);
            user.addProperty("text", BackendServer.text(details, "name"));
            user.addProperty("image", BackendServer.text(details, "user_profile_img"));
            user.addProperty("activity_status", BackendServer.text(statusOf(number(task, "status")), "task_status_title"));
            user.addProperty("phone", BackendServer.text(details, "phone"));
            list.add(user);
        }
        return list;
    }

    /** What a list row and the detail share. */
    private JsonObject common(JsonObject task, int viewer) {
        JsonObject row = new JsonObject();
        JsonObject status = statusOf(number(task, "status"));
        JsonObject location = location(number(task, "location"));
        JsonObject creator = details(number(task, "created_by"));
        List<Integer> assigned = assignees(task);
        JsonObject first = details(assigned.isEmpty() ? 0 : assigned.get(0));
        LocalDateTime start = time(task, "start");
        row.addProperty("lead_id", number(task, "lead_id"));
        row.addProperty("lead_name", BackendServer.text(task, "lead_name"));
        row.addProperty("location", number(task, "location"));
        row.addProperty("location_name", location == null ? "" : BackendServer.text(location, "customer_name"));
        row.addProperty("latitude", location == null ? 0.0 : Double.parseDouble(BackendServer.text(location, "latitude")));
        row.addProperty("longitude", location == null ? 0.0 : Double.parseDouble(BackendServer.text(location, "longitude")));
        row.addProperty("map_title", BackendServer.text(task, "lead_name"));
        row.addProperty("start_time", start.format(SHOWN_TIME));
        row.addProperty("task_title", title(task));
        row.addProperty("task_list_title", title(task));
        row.addProperty("task_status_type", number(task, "status"));
        // While a check-in on the task is open, the task offers its check-out.
        boolean open = visits(task).stream().anyMatch(session -> session.get("checkout").getAsInt() == 0);
        row.addProperty("task_status_image_type", open ? 6 : number(task, "status"));
        row.addProperty("task_status_title", BackendServer.text(status, "task_status_title"));
        row.addProperty("task_status_color", BackendServer.text(status, "task_status_color"));
        row.addProperty("allow_checkin", assigned.contains(viewer) && number(task, "status") != 3 ? 1 : 0);
        row.addProperty("created_user_name", BackendServer.text(creator, "name"));
        row.addProperty("created_user_img", BackendServer.text(creator, "user_profile_img"));
        row.addProperty("created_user_phone", BackendServer.text(creator, "phone"));
        row.addProperty("task_assigned_time", time(task, "created_at").format(SHOWN_DAY) + " " + time(task, "created_at").format(SHOWN_TIME));
        row.add("assigned_to", assignedTo(task));
        row.addProperty("assigned_to_name", BackendServer.text(first, "name"));
        row.addProperty("assigned_to_phone", BackendServer.text(first, "phone"));
        row.addProperty("assigned_to_img", BackendServer.text(first, "user_profile_img"));
        return row;
    }

    private JsonObject row(JsonObject task, int viewer) {
        JsonObject row = common(task, viewer);
        JsonObject location = location(number(task, "location"));
        JsonObject lead = lead(number(task, "lead_id"));
        row.addProperty("task_view_type", 2);
        row.addProperty("lead_activity_id", number(task, "id"));
        row.addProperty("task_id", number(task, "id"));
        row.addProperty("activity_type", number(task, "type_id"));
        row.addProperty("task_type", title(task));
        row.addProperty("in_range", 0);
        row.addProperty("address", BackendServer.text(task, "address"));
        row.addProperty("geo_fence_range", location == null ? 0 : number(location, "geo_fence_range"));
        row.addProperty("start_date", time(task, "start").format(SHOWN_DAY));
        row.addProperty("task_description", BackendServer.text(task, "description"));
        row.addProperty("task_header_title", "");
        row.addProperty("assigned_user", assignees(task).isEmpty() ? "" : String.valueOf(assignees(task).get(0)));
        row.addProperty("assigned_user_name", BackendServer.text(row, "assigned_to_name"));
        row.addProperty("assigned_user_img", BackendServer.text(row, "assigned_to_img"));
        row.addProperty("lead_contact_number", lead == null ? "" : BackendServer.text(lead, "phone"));
        row.addProperty("lead_email", lead == null ? "" : BackendServer.text(lead, "email"));
        row.addProperty("completed_date", "");
        row.addProperty("completed_time", "");
        return row;
    }

    private JsonObject lead(int id) {
        return byId("task_leads", "id", id);
    }

    /** case/task/list: a header per person, then their tasks of the day or a "no task" row. */
    private JsonObject list(JsonObject body) {
        int userId = number(body, "user_id");
        if (server.user("user_id", String.valueOf(userId)) == null) {
            return BackendServer.envelope(0, "User not found", null);
        }
        LocalDate day;
        try {
            day = LocalDate.parse(BackendServer.text(body, "task_date"), DAY);
        } catch (RuntimeException e) {
            return BackendServer.envelope(0, "Choose a valid date", null);
        }
        List<Integer> people = number(body, "only_reporting") == 1 ? team(userId) : List.of(userId);
        JsonArray rows = new JsonArray();
        int count = 0;
        for (int person : people) {
            JsonObject header = new JsonObject();
            header.addProperty("task_view_type", 1);
            header.addProperty("task_header_title", BackendServer.text(details(person), "name"));
            rows.add(header);
            List<JsonObject> tasks = tasksOf(person, day);
            for (JsonObject task : tasks) {
                rows.add(row(task, userId));
            }
            count += tasks.size();
            if (tasks.isEmpty()) {
                JsonObject none = new JsonObject();
                none.addProperty("task_view_type", 3);
                none.addProperty("task_header_title", "No task assigned");
                none.addProperty("task_status_color", "#BDBDBD");
                rows.add(none);
            }
        }
        int pending = 0;
        for (JsonObject task : tasksOf(userId, LocalDate.now(zone(body)))) {
            if (number(task, "status") != 3) {
                pending++;
            }
        }
        JsonObject response = new JsonObject();
        response.add("task_list", count == 0 ? new JsonArray() : rows);
        response.addProperty("today_pending_task_count", pending);
        response.addProperty("today_task_count", tasksOf(userId, LocalDate.now(zone(body))).size());
        response.addProperty("all_task_count", count);
        response.addProperty("is_task_available", count > 0);
        response.addProperty("pending_task_id", 0);
        response.add("reportingList", new JsonArray());
        return BackendServer.envelope(1, count + " tasks", response);
    }

    /** case/task/view. */
    private JsonObject view(JsonObject body) {
        JsonObject task = find(BackendServer.text(body, "task_id"));
        if (task == null) {
            return BackendServer.envelope(0, "This task no longer exists", null);
        }
        int viewer = number(body, "user_id");
        JsonObject detail = common(task, viewer);
        LocalDateTime start = time(task, "start");
        LocalDateTime end = time(task, "end");
        JsonObject lead = lead(number(task, "lead_id"));
        detail.addProperty("task_encrypted_id", BackendServer.text(task, "key"));
        detail.addProperty("date", start.toLocalDate().format(DAY));
        detail.addProperty("start_date", start.toLocalDate().format(DAY));
        detail.addProperty("end_date", end.toLocalDate().format(DAY));
        detail.addProperty("end_time", end.format(SHOWN_TIME));
        detail.addProperty("time", start.format(SHOWN_TIME) + " - " + end.format(SHOWN_TIME));
        detail.addProperty("scheduled_time", start.format(SHOWN_TIME) + " - " + end.format(SHOWN_TIME));
        detail.addProperty("description", BackendServer.text(task, "description"));
        detail.addProperty("contact_name", BackendServer.text(task, "lead_name"));
        detail.addProperty("contact_number", lead == null ? "" : BackendServer.text(lead, "phone"));
        detail.addProperty("lead_email", lead == null ? "" : BackendServer.text(lead, "email"));
        detail.addProperty("lead_email_address", lead == null ? "" : BackendServer.text(lead, "email"));
        detail.addProperty("lead_number", lead == null ? "" : BackendServer.text(lead, "phone"));
        detail.addProperty("lead_activity_address", BackendServer.text(task, "address"));
        detail.addProperty("created_by", number(task, "created_by"));
        detail.addProperty("task_created_by", number(task, "created_by"));
        detail.addProperty("individual_task", number(task, "group") != 0 ? 1 : 0);
        detail.addProperty("task_repeat", number(task, "series") != 0 ? 1 : 0);
        detail.add("repeat_task_data", task.has("repeat_task_data") ? task.get("repeat_task_data") : new JsonArray());
        detail.addProperty("multiple_task_update", number(task, "series") != 0 ? 1 : 0);
        detail.addProperty("task_reminder", number(task, "task_reminder"));
        detail.addProperty("task_reminder_freq", BackendServer.text(task, "task_reminder_freq"));
        detail.addProperty("task_reminder_time", BackendServer.text(task, "task_reminder_time"));
        detail.addProperty("status_update_enabled", "1");
        detail.add("task_status", array("task_statuses"));
        String completedDate = "";
        String completedTime = "";
        JsonArray history = new JsonArray();
        for (JsonElement element : task.getAsJsonArray("history")) {
            JsonObject change = element.getAsJsonObject();
            history.add(change);
            if (number(change, "task_status_type") == 3) {
                LocalDateTime at = LocalDateTime.parse(BackendServer.text(change, "at"), STORED);
                completedDate = at.format(SHOWN_DAY);
                completedTime = at.format(SHOWN_TIME);
            }
        }
        detail.add("updated_status_list", history);
        detail.addProperty("task_completed_date", completedDate);
        detail.addProperty("task_completed_time", completedTime);
        JsonArray meetings = new JsonArray();
        for (JsonObject session : visits(task)) {
            meetings.add(meeting(session, task, viewer, zone(body)));
        }
        detail.add("meeting_notes", meetings);
        detail.add("in_task_meeting_notes", new JsonArray());
        detail.add("out_task_meeting_notes", new JsonArray());
        detail.addProperty("in_task_timeline_notes", "");
        detail.addProperty("out_task_timeline_notes", "");
        detail.addProperty("meetingNotesEnabled", false);
        detail.addProperty("is_deleted", 0);
        customFields(task, detail);
        return BackendServer.envelope(1, "Task detail", detail);
    }

    /**
     * A check-in on the task as a meeting row of its detail (the app's MeetingNote): its check-in side
     * and, once checked out, its check-out side, with their notes as the customer history shows them.
     */
    private JsonObject meeting(JsonObject session, JsonObject task, int viewer, ZoneId zone) {
        boolean out = session.get("checkout").getAsInt() == 1;
        JsonObject checkin = Forms.checkin(server, BackendServer.text(session, "activity_id"));
        boolean own = number(session, "user_id") == viewer;
        java.time.ZonedDateTime in = Team.local(BackendServer.text(session, "checkin_ts"), zone);
        JsonObject row = new JsonObject();
        row.addProperty("user_id", number(session, "user_id"));
        row.addProperty("activity_id", number(session, "activity_id"));
        row.addProperty("checkout", out ? 1 : 0);
        row.addProperty("title", in.format(SHOWN_DAY));
        row.addProperty("status_text", out ? "Checked out" : "Checked in");
        row.addProperty("task_status_type", out ? number(task, "status") : 6);
        row.addProperty("in_notes_title", "Check in");
        row.addProperty("in_notes_time", in.format(SHOWN_TIME));
        row.addProperty("in_notes_intro", "");
        row.add("in_notes_detail", Forms.rows(Customers.notes(BackendServer.text(session, "meeting_notes")), 0));
        row.addProperty("out_notes_title", out ? "Check out" : "");
        row.addProperty("out_notes_time", out ? Team.local(BackendServer.text(session, "checkout_ts"), zone).format(SHOWN_TIME) : "");
        row.addProperty("out_notes_intro", "");
        row.add("out_notes_detail", Forms.rows(Customers.notes(BackendServer.text(session, "co_meeting_notes")), 0));
        row.addProperty("in_form_id", Approvals.formId(checkin, "in_form_id"));
        row.addProperty("out_form_id", Approvals.formId(checkin, "out_form_id"));
        row.addProperty("in_note_editable", Approvals.editable(checkin, own, true));
        row.addProperty("out_note_editable", Approvals.editable(checkin, own, false));
        return row;
    }

    /** The task's custom field values, as custom_values (labels) and custom_fields (the form's shape). */
    private void customFields(JsonObject task, JsonObject detail) {
        JsonArray values = new JsonArray();
        JsonArray fields = new JsonArray();
        JsonArray saved = task.has("custom_values") ? task.getAsJsonArray("custom_values") : new JsonArray();
        for (JsonElement element : saved) {
            JsonObject value = element.getAsJsonObject();
            JsonObject field = byId("task_custom_fields", "cf_id", number(value, "cf_id"));
            if (field == null) {
                continue;
            }
            String type = BackendServer.text(field, "cf_type");
            JsonObject shown = new JsonObject();
            shown.addProperty("cf_id", number(field, "cf_id"));
            shown.addProperty("cf_name", BackendServer.text(field, "cf_name"));
            shown.addProperty("cf_key", BackendServer.text(field, "cf_key"));
            shown.addProperty("cf_type", type);
            shown.addProperty("visible", true);
            shown.addProperty("task_id", number(task, "id"));
            shown.addProperty("cmp_id", number(task, "cmp_id"));
            shown.addProperty("lead_id", number(task, "lead_id"));
            JsonArray options = new JsonArray();
            String text;
            if (type.equals("select")) {
                JsonObject option = option(field, number(value, "cfv_id"));
                if (option == null) {
                    continue;
                }
                text = BackendServer.text(option, "text");
                shown.addProperty("id", number(value, "cfv_id"));
                shown.addProperty("cfv_id", number(value, "cfv_id"));
            } else if (type.equals("multi_select")) {
                List<String> names = new ArrayList<>();
                for (JsonElement chosen : value.getAsJsonArray("value")) {
                    JsonObject option = option(field, number(chosen.getAsJsonObject(), "id"));
                    if (option != null) {
                        options.add(option);
                        names.add(BackendServer.text(option, "text"));
                    }
                }
                if (names.isEmpty()) {
                    continue;
                }
                text = String.join(", ", names);
                shown.addProperty("id", 0);
                shown.addProperty("cfv_id", 0);
            } else {
                text = BackendServer.text(value, "value");
                if (text.isEmpty()) {
                    continue;
                }
                shown.addProperty("id", 0);
                shown.addProperty("cfv_id", 0);
            }
            shown.addProperty("text", text);
            shown.add("values", options);
            fields.add(shown);
            JsonObject label = new JsonObject();
            label.addProperty("cf_id", number(field, "cf_id"));
            label.addProperty("cfv_id", number(value, "cfv_id"));
            label.addProperty("label", BackendServer.text(field, "cf_name"));
            label.addProperty("value", text);
            values.add(label);
        }
        detail.add("custom_values", values);
        detail.add("custom_fields", fields);
    }

    private static JsonObject option(JsonObject field, int id) {
        for (JsonElement option : field.getAsJsonArray("data")) {
            if (option.getAsJsonObject().get("id").getAsInt() == id) {
                return option.getAsJsonObject();
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ create, edit, delete

    /** The form's fields the task keeps, from lead_activity/create or edit. */
    private String fill(JsonObject task, JsonObject body) {
        LocalDateTime start;
        LocalDateTime end;
        try {
            start = LocalDateTime.parse(BackendServer.text(body, "start_time"), STORED);
            end = LocalDateTime.parse(BackendServer.text(body, "end_time"), STORED);
        } catch (RuntimeException e) {
            return "Choose the start and end time";
        }
        if (number(body, "lead_id") == 0) {
            return "Choose a customer";
        }
        if (BackendServer.text(body, "activity_sub_type_title").isEmpty()) {
            return "Choose a task type";
        }
        if (!end.isAfter(start)) {
            return "The end time should be after the start time";
        }
        task.addProperty("type_id", number(body, "call_type"));
        task.addProperty("title", BackendServer.text(body, "activity_sub_type_title"));
        task.addProperty("lead_id", number(body, "lead_id"));
        task.addProperty("lead_name", BackendServer.text(body, "lead_name"));
        task.addProperty("location", number(body, "location"));
        task.addProperty("address", BackendServer.text(body, "address"));
        task.addProperty("description", BackendServer.text(body, "description"));
        task.addProperty("start", start.format(STORED));
        task.addProperty("end", end.format(STORED));
        task.addProperty("task_reminder", number(body, "task_reminder"));
        task.addProperty("task_reminder_freq", BackendServer.text(body, "task_reminder_freq"));
        task.addProperty("task_reminder_time", BackendServer.text(body, "task_reminder_time"));
        task.add("custom_values", body.has("custom_values") ? body.get("custom_values") : new JsonArray());
        return "";
    }

    private static List<Integer> assignedIds(JsonObject body) {
        List<Integer> ids = new ArrayList<>();
        if (body.has("assigned_to") && body.get("assigned_to").isJsonArray()) {
            body.getAsJsonArray("assigned_to").forEach(user -> ids.add(user.getAsJsonObject().get("id").getAsInt()));
        }
        return ids;
    }

    private static JsonArray idArray(List<Integer> ids) {
        JsonArray array = new JsonArray();
        ids.forEach(array::add);
        return array;
    }

    /** lead_activity/create (a clone too): one task per assignee when asked, one per date of a repeat. */
    private JsonObject create(JsonObject body) {
        JsonObject form = new JsonObject();
        String error = fill(form, body);
        List<Integer> assigned = assignedIds(body);
        if (error.isEmpty() && assigned.isEmpty()) {
            error = "Choose the assignee";
        }
        List<LocalDate> dates = new ArrayList<>();
        LocalDateTime start = error.isEmpty() ? time(form, "start") : null;
        if (error.isEmpty() && number(body, "task_repeat") == 1) {
            JsonArray repeat = body.getAsJsonArray("repeat_task_data");
            if (repeat == null || repeat.size() == 0) {
                error = "Choose how the task repeats";
            } else {
                JsonObject rule = repeat.get(0).getAsJsonObject();
                try {
                    dates = repeatDates(start.toLocalDate(), LocalDate.parse(BackendServer.text(rule, "task_end_date"), DAY),
                            number(rule, "repeat_mode"), Math.max(1, number(rule, "repeat_frequency")),
                            BackendServer.text(rule, "task_repeat_day"), BackendServer.text(body, "repeat_basis"));
                } catch (RuntimeException e) {
                    error = "Choose the repeat end date";
                }
                form.add("repeat_task_data", repeat);
            }
        } else if (error.isEmpty()) {
            dates.add(start.toLocalDate());
        }
        if (!error.isEmpty()) {
            return BackendServer.envelope(0, error, null);
        }
        boolean each = number(body, "individual_task") == 1 && assigned.size() > 1;
        int group = each ? nextId("next_task_group") : 0;
        int series = dates.size() > 1 || number(body, "task_repeat") == 1 ? nextId("next_task_series") : 0;
        // A repeat's end date is its last date; each of its tasks ends on its own day.
        long days = series == 0 ? ChronoUnit.DAYS.between(start.toLocalDate(), time(form, "end").toLocalDate())
                : time(form, "end").toLocalTime().isAfter(start.toLocalTime()) ? 0 : 1;
        JsonArray created = new JsonArray();
        for (LocalDate date : dates) {
            for (List<Integer> people : each ? splitEach(assigned) : List.of(assigned)) {
                JsonObject task = form.deepCopy();
                int id = nextId("next_task_id");
                task.addProperty("id", id);
                task.addProperty("key", token());
                task.addProperty("cmp_id", number(body, "cmp_id"));
                task.addProperty("created_by", number(body, "created_by"));
                task.addProperty("created_at", LocalDateTime.now(zone(body)).format(STORED));
                task.addProperty("status", 1);
                task.addProperty("group", group);
                task.addProperty("series", series);
                task.addProperty("start", date.atTime(start.toLocalTime()).format(STORED));
                task.addProperty("end", date.plusDays(days).atTime(time(form, "end").toLocalTime()).format(STORED));
                task.add("assigned_to", idArray(people));
                task.add("history", new JsonArray());
                array("tasks").add(task);
                created.add(id);
            }
        }
        JsonObject response = new JsonObject();
        response.add("lead_activity_id", created);
        return BackendServer.envelope(1, created.size() == 1 ? "Task created" : created.size() + " tasks created", response);
    }

    private static List<List<Integer>> splitEach(List<Integer> ids) {
        List<List<Integer>> each = new ArrayList<>();
        ids.forEach(id -> each.add(List.of(id)));
        return each;
    }

    /**
     * The dates of a repeat from its start to its end date: mode 1 every n days, 2 every n weeks on
     * the given weekdays (0 is Sunday), 3 every n months on a day of the month (basis "dates") or
     * on the nth weekday ("day": "nth,weekday").
     */
    static List<LocalDate> repeatDates(LocalDate start, LocalDate end, int mode, int every, String days, String basis) {
        List<LocalDate> dates = new ArrayList<>();
        List<Integer> weekdays = new ArrayList<>();
        for (String day : days == null ? new String[0] : days.split(",")) {
            if (!day.trim().isEmpty()) {
                weekdays.add(Integer.parseInt(day.trim()));
            }
        }
        LocalDate firstSunday = start.minusDays(start.getDayOfWeek().getValue() % 7);
        for (LocalDate date = start; !date.isAfter(end) && dates.size() < 400; date = date.plusDays(1)) {
            int weekday = date.getDayOfWeek().getValue() % 7;
            boolean on;
            if (mode == 2) {
                long weeks = ChronoUnit.WEEKS.between(firstSunday, date.minusDays(weekday));
                on = weeks % every == 0 && weekdays.contains(weekday);
            } else if (mode == 3) {
                long months = ChronoUnit.MONTHS.between(start.withDayOfMonth(1), date.withDayOfMonth(1));
                if ("day".equals(basis) && weekdays.size() == 2) {
                    on = (date.getDayOfMonth() - 1) / 7 + 1 == weekdays.get(0) && weekday == weekdays.get(1);
                } else {
                    on = !weekdays.isEmpty() && date.getDayOfMonth() == weekdays.get(0);
                }
                on = on && months % every == 0;
            } else {
                on = ChronoUnit.DAYS.between(start, date) % every == 0;
            }
            if (on) {
                dates.add(date);
            }
        }
        if (dates.isEmpty()) {
            dates.add(start);
        }
        return dates;
    }

    /** lead_activity/edit: the task named by lead_activity_id (its encrypted id). */
    private JsonObject edit(JsonObject body) {
        JsonObject task = find(BackendServer.text(body, "lead_activity_id"));
        if (task == null) {
            return BackendServer.envelope(0, "This task no longer exists", null);
        }
        JsonObject form = task.deepCopy();
        String error = fill(form, body);
        List<Integer> assigned = assignedIds(body);
        if (error.isEmpty() && assigned.isEmpty()) {
            error = "Choose the assignee";
        }
        if (!error.isEmpty()) {
            return BackendServer.envelope(0, error, null);
        }
        form.entrySet().forEach(entry -> task.add(entry.getKey(), entry.getValue()));
        task.add("assigned_to", idArray(assigned));
        return BackendServer.envelope(1, "Task updated", null);
    }

    /** The task, and with scope 2 the following tasks of its repeat; a group's tasks go together. */
    private List<JsonObject> scope(JsonObject task, int scope) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject other : all()) {
            boolean same = other == task;
            boolean following = number(task, "series") != 0 && number(other, "series") == number(task, "series")
                    && scope == 2 && !time(other, "start").isBefore(time(task, "start"));
            boolean group = number(task, "group") != 0 && number(other, "group") == number(task, "group")
                    && time(other, "start").equals(time(task, "start"));
            if (same || following || group) {
                list.add(other);
            }
        }
        return list;
    }

    /** lead_activity/delete {lead_activity_id: [encrypted ids], delete_type}. */
    private JsonObject delete(JsonObject body) {
        List<JsonObject> gone = new ArrayList<>();
        for (String id : texts(body, "lead_activity_id")) {
            JsonObject task = find(id);
            if (task == null) {
                return BackendServer.envelope(0, "This task no longer exists", null);
            }
            gone.addAll(scope(task, number(body, "delete_type")));
        }
        if (gone.isEmpty()) {
            return BackendServer.envelope(0, "Choose a task to delete", null);
        }
        gone.forEach(array("tasks")::remove);
        return BackendServer.envelope(1, "Task deleted", null);
    }

    /** task/status: how many tasks a delete or a status update of this one may reach. */
    private JsonObject status(JsonObject body) {
        List<String> ids = texts(body, "task_id");
        JsonObject task = ids.isEmpty() ? null : find(ids.get(0));
        if (task == null) {
            return BackendServer.envelope(0, "This task no longer exists", null);
        }
        int following = scope(task, 2).size();
        int group = 0;
        for (JsonObject other : all()) {
            if (number(task, "group") != 0 && number(other, "group") == number(task, "group") && time(other, "start").equals(time(task, "start"))) {
                group++;
            }
        }
        JsonObject response = new JsonObject();
        boolean repeat = number(task, "series") != 0;
        response.addProperty("is_repeat_task", repeat ? 1 : 0);
        response.addProperty("repeat_task_count", repeat ? following : 0);
        JsonArray mode = new JsonArray();
        mode.add(String.valueOf(following));
        response.add("repeat_mode", mode);
        response.add("repeat_task", new JsonArray());
        response.addProperty("count", following);
        response.addProperty("group_task", group > 1 ? 1 : 0);
        response.addProperty("group_task_count", Math.max(group, 1));
        return BackendServer.envelope(1, "Task status", response);
    }

    /** task/status_update {task_id: [id], task_status, all_task}. */
    private JsonObject statusUpdate(JsonObject body) {
        List<String> ids = texts(body, "task_id");
        JsonObject task = ids.isEmpty() ? null : find(ids.get(0));
        if (task == null) {
            return BackendServer.envelope(0, "This task no longer exists", new JsonPrimitive(""));
        }
        JsonObject status = statusOf(number(body, "task_status"));
        if (status == null) {
            return BackendServer.envelope(0, "Choose a status", new JsonPrimitive(""));
        }
        JsonObject by = details(number(body, "loggedin_user"));
        LocalDateTime now = LocalDateTime.now(zone(body));
        for (JsonObject changed : scope(task, number(body, "all_task"))) {
            changed.addProperty("status", status.get("task_status_type").getAsInt());
            JsonObject change = new JsonObject();
            change.addProperty("task_status", BackendServer.text(status, "task_status_title"));
            change.addProperty("task_status_type", status.get("task_status_type").getAsInt());
            change.addProperty("updated_by", BackendServer.text(by, "name"));
            change.addProperty("updated_img", BackendServer.text(by, "user_profile_img"));
            change.addProperty("updated_time", now.format(SHOWN_DAY) + " " + now.format(SHOWN_TIME));
            change.addProperty("at", now.format(STORED));
            changed.getAsJsonArray("history").add(change);
        }
        return BackendServer.envelope(1, "Task status updated", new JsonPrimitive(""));
    }

    // ------------------------------------------------------------------ the form's data

    /** lead_users/list, module TASK. */
    private JsonObject formData(JsonObject body) {
        int userId = number(body, "user_id");
        String cmpId = BackendServer.text(body, "cmp_id");
        JsonArray leads = new JsonArray();
        for (JsonElement lead : array("task_leads")) {
            leads.add(dataModel(number(lead.getAsJsonObject(), "cmp_id"), number(lead.getAsJsonObject(), "id"),
                    BackendServer.text(lead.getAsJsonObject(), "text"), ""));
        }
        if (server.state.has("leads")) {
            // Leads the lead part stores are customers of tasks too.
            for (JsonElement lead : array("leads")) {
                JsonObject stored = lead.getAsJsonObject();
                leads.add(dataModel(number(stored, "cmp_id"), number(stored, "lead_id"), BackendServer.text(stored, "lead_name"), ""));
            }
        }
        JsonArray users = new JsonArray();
        for (JsonElement user : array("users")) {
            JsonObject details = user.getAsJsonObject().getAsJsonObject("details");
            if (BackendServer.text(details, "cmp_id").equals(cmpId)) {
                users.add(userModel(number(details, "user_id")));
            }
        }
        JsonArray reporting = new JsonArray();
        team(userId).forEach(id -> reporting.add(userModel(id)));
        JsonArray types = new JsonArray();
        for (JsonElement type : array("task_types")) {
            JsonObject shown = type.getAsJsonObject().deepCopy();
            shown.addProperty("is_created_by", number(shown, "created_by") == userId);
            types.add(shown);
        }
        JsonObject response = new JsonObject();
        response.add("leadsList", leads);
        response.add("userList", users);
        response.add("reportingUsers", reporting);
        response.add("leadActivity", types);
        response.add("custom_values", array("task_custom_fields"));
        response.add("sourceList", new JsonArray());
        response.add("leadStatusList", new JsonArray());
        response.add("lead_validation", new JsonArray());
        response.addProperty("allow_nolocation_task", 0);
        response.addProperty("max_geofence_task", 500);
        response.addProperty("min_geofence_task", 50);
        response.addProperty("max_geofence_lead", 500);
        response.addProperty("min_geofence_lead", 50);
        return BackendServer.envelope(1, "Task form data", response);
    }

    private JsonObject typeNamed(String name, int exceptId) {
        for (JsonElement type : array("task_types")) {
            JsonObject stored = type.getAsJsonObject();
            if (BackendServer.text(stored, "activity_type").equalsIgnoreCase(name) && number(stored, "id") != exceptId) {
                return stored;
            }
        }
        return null;
    }

    private JsonObject createType(JsonObject body) {
        String name = BackendServer.text(body, "activity_type").trim();
        if (name.isEmpty()) {
            return BackendServer.envelope(0, "Enter the task type", null);
        }
        if (typeNamed(name, 0) != null) {
            return BackendServer.envelope(0, "This task type already exists", null);
        }
        int id = 1;
        for (JsonElement type : array("task_types")) {
            id = Math.max(id, type.getAsJsonObject().get("id").getAsInt() + 1);
        }
        JsonObject type = new JsonObject();
        type.addProperty("id", id);
        type.addProperty("cmp_id", number(body, "cmp_id"));
        type.addProperty("activity_type", name);
        type.addProperty("created_by", number(body, "loggedin_user"));
        type.addProperty("is_created_by", true);
        array("task_types").add(type);
        JsonObject response = new JsonObject();
        response.addProperty("task_type", id);
        return BackendServer.envelope(1, "Task type added", response);
    }

    private JsonObject updateType(JsonObject body) {
        JsonObject type = byId("task_types", "id", number(body, "activity_type_id"));
        String name = BackendServer.text(body, "activity_type").trim();
        if (type == null) {
            return BackendServer.envelope(0, "This task type no longer exists", null);
        }
        if (name.isEmpty() || typeNamed(name, number(type, "id")) != null) {
            return BackendServer.envelope(0, name.isEmpty() ? "Enter the task type" : "This task type already exists", null);
        }
        type.addProperty("activity_type", name);
        return BackendServer.envelope(1, "Task type updated", null);
    }

    private JsonObject deleteType(JsonObject body) {
        JsonObject type = byId("task_types", "id", number(body, "activity_type_id"));
        if (type == null) {
            return BackendServer.envelope(0, "This task type no longer exists", null);
        }
        array("task_types").remove(type);
        return BackendServer.envelope(1, "Task type deleted", null);
    }

    /** GET customer/list/{cmp_id}/{lead_id}/{user_id}/{module}: the lead's meeting locations. */
    private JsonObject locations(JsonObject body) {
        String[] values = BackendServer.text(body, "path").split("/");
        int leadId = values.length > 1 ? Integer.parseInt(values[1]) : 0;
        JsonArray list = new JsonArray();
        for (JsonElement element : array("meeting_locations")) {
            JsonObject location = element.getAsJsonObject();
            if (number(location, "lead_id") == leadId) {
                JsonObject shown = location.deepCopy();
                shown.addProperty("id", number(location, "customer_id"));
                shown.addProperty("text", BackendServer.text(location, "customer_name"));
                shown.addProperty("is_lead_location", 0);
                shown.addProperty("is_created_by", true);
                shown.addProperty("image", "");
                list.add(shown);
            }
        }
        return BackendServer.envelope(1, list.size() + " locations", list);
    }

    /** customer/save (location == null) and customer/update. */
    private JsonObject saveLocation(JsonObject body, JsonObject location) {
        String name = BackendServer.text(body, "customer_name").trim();
        if (name.isEmpty() || number(body, "lead_id") == 0) {
            return BackendServer.envelope(0, name.isEmpty() ? "Enter the location's name" : "Choose a customer", null);
        }
        if (location == null && body.has("customer_id")) {
            return BackendServer.envelope(0, "This location no longer exists", null);
        }
        if (location == null) {
            location = new JsonObject();
            int id = 601;
            for (JsonElement other : array("meeting_locations")) {
                id = Math.max(id, other.getAsJsonObject().get("customer_id").getAsInt() + 1);
            }
            location.addProperty("customer_id", id);
            array("meeting_locations").add(location);
        }
        location.addProperty("cmp_id", number(body, "cmp_id"));
        location.addProperty("lead_id", number(body, "lead_id"));
        location.addProperty("user_id", number(body, "user_id"));
        location.addProperty("customer_name", name);
        location.addProperty("customer_address", BackendServer.text(body, "customer_address"));
        location.addProperty("latitude", BackendServer.text(body, "lat"));
        location.addProperty("longitude", BackendServer.text(body, "lng"));
        location.addProperty("geo_fence_range", number(body, "geo_fence_range"));
        JsonObject response = new JsonObject();
        response.addProperty("customer_id", number(location, "customer_id"));
        return BackendServer.envelope(1, "Meeting location saved", response);
    }

    private JsonObject deleteLocation(JsonObject body) {
        JsonObject location = location(number(body, "customer_id"));
        if (location == null) {
            return BackendServer.envelope(0, "This location no longer exists", null);
        }
        array("meeting_locations").remove(location);
        return BackendServer.envelope(1, "Meeting location deleted", null);
    }

    /** lead/create from the task form's quick customer: a name and an optional number. */
    private JsonObject createLead(JsonObject body) {
        String name = (BackendServer.text(body, "lead_first_name") + " " + BackendServer.text(body, "lead_last_name")).trim();
        if (name.isEmpty()) {
            return BackendServer.envelope(0, "Enter the customer's name", null);
        }
        int id = 501;
        for (JsonElement lead : array("task_leads")) {
            id = Math.max(id, lead.getAsJsonObject().get("id").getAsInt() + 1);
        }
        JsonObject lead = dataModel(number(body, "cmp_id"), id, name, "");
        lead.addProperty("phone", BackendServer.text(body, "lead_number"));
        lead.addProperty("email", "");
        array("task_leads").add(lead);
        JsonObject response = new JsonObject();
        response.addProperty("lead_id", String.valueOf(id));
        return BackendServer.envelope(1, "Customer added", response);
    }

    /** task_custom/create and update, module task: an option of a select field. */
    private JsonObject saveOption(JsonObject body, boolean update) {
        JsonObject field = byId("task_custom_fields", "cf_id", number(body, "cf_id"));
        String text = BackendServer.text(body, "activity_type").trim();
        if (field == null || text.isEmpty()) {
            return BackendServer.envelope(0, field == null ? "This field no longer exists" : "Enter a value", null);
        }
        JsonObject option = update ? option(field, number(body, "cfv_id")) : null;
        if (update && option == null) {
            return BackendServer.envelope(0, "This value no longer exists", null);
        }
        if (option == null) {
            int id = 1;
            for (JsonElement other : array("task_custom_fields")) {
                for (JsonElement data : other.getAsJsonObject().getAsJsonArray("data")) {
                    id = Math.max(id, data.getAsJsonObject().get("id").getAsInt() + 1);
                }
            }
            option = new JsonObject();
            option.addProperty("id", id);
            option.addProperty("cf_id", number(field, "cf_id"));
            option.addProperty("cmp_id", number(field, "cmp_id"));
            option.addProperty("is_deleted", 0);
            option.addProperty("cf_key", BackendServer.text(field, "cf_key"));
            field.getAsJsonArray("data").add(option);
        }
        option.addProperty("text", text);
        JsonObject shown = new JsonObject();
        shown.add("id", option.get("id"));
        shown.addProperty("text", text);
        shown.add("cf_id", field.get("cf_id"));
        shown.add("cf_key", field.get("cf_key"));
        JsonArray response = new JsonArray();
        response.add(shown);
        return BackendServer.envelope(1, update ? "Value updated" : "Value added", response);
    }

    private JsonObject deleteOption(JsonObject body) {
        JsonObject field = byId("task_custom_fields", "cf_id", number(body, "cf_id"));
        JsonObject option = field == null ? null : option(field, number(body, "cfv_id"));
        if (option == null) {
            return BackendServer.envelope(0, "This value no longer exists", null);
        }
        field.getAsJsonArray("data").remove(option);
        JsonObject response = new JsonObject();
        response.add("cfv_id", option.get("id"));
        response.add("cf_id", field.get("cf_id"));
        response.add("cf_key", field.get("cf_key"));
        response.add("cf_type", field.get("cf_type"));
        return BackendServer.envelope(1, "Value deleted", response);
    }
}
