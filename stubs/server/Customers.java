/*
 * Part of the stand-in for the app's backend (see BackendServer): a company's customers. It
 * answers the customer form's users and custom fields (lead_users/list, module CUSTOMER), the list
 * with its search, assignee and date filters and paging, the customer code check, create and edit,
 * one customer, delete, a customer's visit history, which it computes from the attendance sessions
 * (those attendance/in stores and those team.json seeds) whose check-in notes name the customer,
 * and the customers a check-in form's customer field offers. Customers and custom fields start from
 * customers.json; a customer's encrypted_id is "c-" and 300 more than its id, the same at each start.
 */
package backend;

import static backend.BackendServer.envelope;
import static backend.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Function;

final class Customers {

    private static final DateTimeFormatter STORED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    /** The sessions' times, UTC, as the app sends them. */
    private static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss", Locale.US);
    private static final int HISTORY_PAGE = 10;

    private Customers() {
    }

    static void add(BackendServer server) throws IOException {
        server.seed("customers.json");
        for (JsonElement customer : server.state.getAsJsonArray("customers")) {
            customer.getAsJsonObject().addProperty("encrypted_id", encryptedId(text(customer.getAsJsonObject(), "customer_id")));
        }
        // The lead form asks the same path with module LEAD; that answer stays with its own part.
        Function<JsonObject, JsonObject> others = server.routes.get("lead_users/list");
        server.routes.put("lead_users/list", body -> "CUSTOMER".equals(text(body, "module")) ? form(server, body)
                : others != null ? others.apply(body) : envelope(0, "Unknown module " + text(body, "module"), null));
        server.routes.put("customer_list", body -> list(server, body));
        server.routes.put("customer_code/validate", body -> validate(server, body));
        server.routes.put("update/customer", body -> save(server, body));
        server.routes.put("get/customer", body -> get(server, body));
        server.routes.put("delete/customer", body -> delete(server, body));
        server.routes.put("customer/hist", body -> history(server, body));
    }

    /** The id the timeline and the history screen know a customer by. */
    static String encryptedId(String customerId) {
        return "c-" + (300 + Integer.parseInt(customerId));
    }

    private static int number(JsonObject body, String key) {
        try {
            return Integer.parseInt(text(body, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The company's customers that are not deleted. */
    private static List<JsonObject> customers(BackendServer server, String cmpId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.state.getAsJsonArray("customers")) {
            JsonObject customer = element.getAsJsonObject();
            if (text(customer, "cmp_id").equals(cmpId) && !customer.has("deleted")) {
                found.add(customer);
            }
        }
        return found;
    }

    private static JsonObject customer(BackendServer server, String cmpId, String key, String value) {
        for (JsonObject customer : customers(server, cmpId)) {
            if (text(customer, key).equals(value)) {
                return customer;
            }
        }
        return null;
    }

    /** Another of the company's customers that has this code, or null. */
    private static JsonObject codeTaken(BackendServer server, String cmpId, String code, int exceptId) {
        for (JsonObject customer : customers(server, cmpId)) {
            if (!code.isEmpty() && text(customer, "custom_id").equalsIgnoreCase(code)
                    && customer.get("customer_id").getAsInt() != exceptId) {
                return customer;
            }
        }
        return null;
    }

    private static JsonArray users(BackendServer server, String cmpId, boolean withCompany) {
        JsonArray users = new JsonArray();
        for (JsonElement element : server.state.getAsJsonArray("users")) {
            JsonObject details = element.getAsJsonObject().getAsJsonObject("details");
            if (!text(details, "cmp_id").equals(cmpId)) {
                continue;
            }
            JsonObject user = new JsonObject();
            if (withCompany) {
                user.addProperty("cmp_id", Integer.parseInt(cmpId));
            }
            user.addProperty("id", Integer.parseInt(text(details, "user_id")));
            user.addProperty("text", text(details, "name"));
            user.addProperty("image", text(details, "img"));
            users.add(user);
        }
        return users;
    }

    private static JsonObject form(BackendServer server, JsonObject body) {
        JsonObject response = new JsonObject();
        response.add("userList", users(server, text(body, "cmp_id"), false));
        response.add("custom_values", server.state.getAsJsonArray("customer_fields"));
        response.add("assignedUserList", new JsonArray());
        return envelope(1, "Customer form", response);
    }

    private static JsonObject item(BackendServer server, JsonObject customer) {
        JsonObject assigned = server.user("user_id", text(customer, "assigned_id"));
        LocalDateTime added = LocalDateTime.parse(text(customer, "added_on"), STORED);
        LocalDateTime updated = customer.has("updated_on") ? LocalDateTime.parse(text(customer, "updated_on"), STORED) : added;
        JsonObject item = new JsonObject();
        item.addProperty("id", customer.get("customer_id").getAsInt());
        item.addProperty("customer_id", text(customer, "customer_id"));
        item.addProperty("encrypted_id", text(customer, "encrypted_id"));
        item.addProperty("cmp_id", customer.get("cmp_id").getAsInt());
        item.addProperty("custom_id", text(customer, "custom_id"));
        item.addProperty("customer_name", text(customer, "customer_name"));
        item.addProperty("name", text(customer, "customer_name"));
        item.addProperty("customer_address", text(customer, "customer_address"));
        item.addProperty("others", text(customer, "others"));
        item.addProperty("latitude", text(customer, "latitude"));
        item.addProperty("longitude", text(customer, "longitude"));
        item.addProperty("img", "");
        item.addProperty("assigned_id", customer.get("assigned_id").getAsInt());
        item.addProperty("user_id", customer.get("assigned_id").getAsInt());
        item.addProperty("assigned_name", assigned == null ? "" : text(assigned.getAsJsonObject("details"), "name"));
        item.addProperty("assigned_img", assigned == null ? "" : text(assigned.getAsJsonObject("details"), "img"));
        item.addProperty("added_by", customer.get("added_by").getAsInt());
        item.addProperty("added_date", DAY.format(added));
        item.addProperty("added_on_ts", text(customer, "added_on"));
        item.addProperty("updated_by", customer.has("updated_by") ? customer.get("updated_by").getAsInt() : customer.get("added_by").getAsInt());
        item.addProperty("updated_date", DAY.format(updated));
        item.addProperty("updated_ts", STORED.format(updated));
        item.addProperty("is_deletable", 1);
        item.addProperty("is_editable", 1);
        return item;
    }

    /** A page of the company's customers, newest first, by name or code, assignee and added date. */
    private static JsonObject list(BackendServer server, JsonObject body) {
        String search = text(body, "customer_name").trim().toLowerCase(Locale.ROOT);
        Set<String> assignees = new HashSet<>();
        if (body.has("assigned_to") && body.get("assigned_to").isJsonArray()) {
            body.getAsJsonArray("assigned_to").forEach(id -> assignees.add(id.getAsString()));
        }
        String start = text(body, "start_date");
        String end = text(body, "end_date");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject customer : customers(server, text(body, "cmp_id"))) {
            String day = text(customer, "added_on").substring(0, 10);
            if ((search.isEmpty() || text(customer, "customer_name").toLowerCase(Locale.ROOT).contains(search)
                    || text(customer, "custom_id").toLowerCase(Locale.ROOT).contains(search))
                    && (assignees.isEmpty() || assignees.contains(text(customer, "assigned_id")))
                    && (start.isEmpty() || day.compareTo(start) >= 0)
                    && (end.isEmpty() || day.compareTo(end) <= 0)) {
                matches.add(customer);
            }
        }
        matches.sort((a, b) -> text(b, "added_on").compareTo(text(a, "added_on")));
        int limit = Math.max(1, number(body, "limit"));
        int from = Math.max(0, (Math.max(1, number(body, "page_no")) - 1) * limit);
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(matches.size(), from + limit); i++) {
            page.add(item(server, matches.get(i)));
        }
        JsonObject response = new JsonObject();
        response.add("customer_list", page);
        response.addProperty("count", String.valueOf(matches.size()));
        return envelope(1, "Customer list", response);
    }

    private static JsonObject validate(BackendServer server, JsonObject body) {
        String code = text(body, "customer_code").trim();
        if (codeTaken(server, text(body, "cmp_id"), code, 0) != null) {
            return envelope(0, "The customer code " + code + " is already in use", null);
        }
        return envelope(1, "The customer code is available", null);
    }

    /** Creates a customer (customer_id 0) or updates one (edit 1). */
    private static JsonObject save(BackendServer server, JsonObject body) {
        String cmpId = text(body, "cmp_id");
        int id = number(body, "customer_id");
        String name = text(body, "customer_name").trim();
        String code = text(body, "custom_id").trim();
        if (name.isEmpty()) {
            return envelope(0, "Enter the customer's name", null);
        }
        JsonObject customer = id == 0 ? new JsonObject() : customer(server, cmpId, "customer_id", String.valueOf(id));
        if (customer == null) {
            return envelope(0, "Customer not found", null);
        }
        if (codeTaken(server, cmpId, code, id) != null) {
            return envelope(0, "The customer code " + code + " is already in use", null);
        }
        JsonObject assigned = server.user("user_id", text(body, "assigned_to"));
        if (assigned == null || !text(assigned.getAsJsonObject("details"), "cmp_id").equals(cmpId)) {
            return envelope(0, "Choose whom the customer is assigned to", null);
        }
        String now = STORED.format(LocalDateTime.now());
        if (id == 0) {
            for (JsonElement element : server.state.getAsJsonArray("customers")) {
                id = Math.max(id, element.getAsJsonObject().get("customer_id").getAsInt());
            }
            id++;
            customer.addProperty("customer_id", id);
            customer.addProperty("cmp_id", Integer.parseInt(cmpId));
            customer.addProperty("encrypted_id", encryptedId(String.valueOf(id)));
            customer.addProperty("geo_fence_range", 100);
            customer.addProperty("added_by", number(body, "loggedin_user"));
            customer.addProperty("added_on", now);
            server.state.getAsJsonArray("customers").add(customer);
        } else {
            customer.addProperty("updated_by", number(body, "loggedin_user"));
            customer.addProperty("updated_on", now);
        }
        customer.addProperty("custom_id", code);
        customer.addProperty("customer_name", name);
        customer.addProperty("customer_address", text(body, "customer_address"));
        customer.addProperty("others", text(body, "others"));
        customer.addProperty("latitude", text(body, "latitude"));
        customer.addProperty("longitude", text(body, "longitude"));
        customer.addProperty("assigned_id", number(body, "assigned_to"));
        customer.add("custom_values", body.has("custom_values") && body.get("custom_values").isJsonArray()
                ? body.getAsJsonArray("custom_values") : new JsonArray());
        JsonObject response = new JsonObject();
        response.addProperty("customer_id", id);
        return envelope(1, body.has("edit") ? "Customer updated" : "Customer created", response);
    }

    /** The customer's values of one custom field as the edit form reads them, or null when none is set. */
    private static JsonObject fieldValue(JsonObject customer, JsonObject field) {
        List<JsonObject> values = new ArrayList<>();
        for (JsonElement element : customer.getAsJsonArray("custom_values")) {
            JsonObject value = element.getAsJsonObject();
            if (text(value, "cf_id").equals(text(field, "cf_id"))
                    && !(text(value, "cfv_id").equals("0") && text(value, "value").isEmpty())) {
                values.add(value);
            }
        }
        if (values.isEmpty()) {
            return null;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("cf_id", field.get("cf_id").getAsInt());
        answer.addProperty("cf_key", text(field, "cf_key"));
        answer.addProperty("cf_name", text(field, "cf_name"));
        answer.addProperty("cf_type", text(field, "cf_type"));
        answer.addProperty("cmp_id", text(customer, "cmp_id"));
        answer.addProperty("customer_id", text(customer, "customer_id"));
        String type = text(field, "cf_type");
        if (type.equals("select") || type.equals("multi_select")) {
            JsonArray ids = new JsonArray();
            List<String> texts = new ArrayList<>();
            for (JsonObject value : values) {
                for (JsonElement option : field.getAsJsonArray("data")) {
                    if (text(option.getAsJsonObject(), "id").equals(text(value, "cfv_id"))) {
                        ids.add(option.getAsJsonObject().get("id").getAsInt());
                        texts.add(text(option.getAsJsonObject(), "text"));
                    }
                }
            }
            if (ids.size() == 0) {
                return null;
            }
            answer.add("cfv_id", type.equals("select") ? ids.get(0) : ids);
            answer.add("id", type.equals("select") ? ids.get(0) : ids);
            answer.addProperty("text", String.join(", ", texts));
        } else {
            answer.addProperty("cfv_id", 0);
            answer.addProperty("id", 0);
            answer.addProperty("text", text(values.get(0), "value"));
        }
        return answer;
    }

    private static JsonObject get(BackendServer server, JsonObject body) {
        JsonObject customer = customer(server, text(body, "cmp_id"), "customer_id", text(body, "customer_id"));
        if (customer == null) {
            return envelope(0, "Customer not found", null);
        }
        JsonObject response = item(server, customer);
        response.addProperty("customer_id", customer.get("customer_id").getAsInt());
        response.addProperty("geo_fence_range", customer.get("geo_fence_range").getAsInt());
        JsonArray fields = new JsonArray();
        for (JsonElement field : server.state.getAsJsonArray("customer_fields")) {
            JsonObject value = fieldValue(customer, field.getAsJsonObject());
            if (value != null) {
                fields.add(value);
            }
        }
        response.add("custom_fields", fields);
        return envelope(1, "Customer details", response);
    }

    private static JsonObject delete(BackendServer server, JsonObject body) {
        List<JsonObject> found = new ArrayList<>();
        if (body.has("customer_id") && body.get("customer_id").isJsonArray()) {
            for (JsonElement id : body.getAsJsonArray("customer_id")) {
                JsonObject customer = customer(server, text(body, "cmp_id"), "customer_id", id.getAsString());
                if (customer != null) {
                    found.add(customer);
                }
            }
        }
        if (found.isEmpty()) {
            return envelope(0, "Customer not found", null);
        }
        found.forEach(customer -> customer.addProperty("deleted", true));
        return envelope(1, found.size() == 1 ? "Customer deleted" : found.size() + " customers deleted", null);
    }

    /** The notes a check-in or check-out carried (the JSON text of the form's fields), as an array. */
    static JsonArray notes(String meetingNotes) {
        return meetingNotes.trim().startsWith("[") ? JsonParser.parseString(meetingNotes).getAsJsonArray() : new JsonArray();
    }

    /** The id of the customer a check-in's notes name (its customer field), or "". */
    static String named(String meetingNotes) {
        for (JsonElement field : notes(meetingNotes)) {
            if (text(field.getAsJsonObject(), "is_customer").equals("1")) {
                return text(field.getAsJsonObject(), "customer_id");
            }
        }
        return "";
    }

    /** The company's customers as a check-in form's customer field offers them. */
    static JsonArray fieldData(BackendServer server, String cmpId) {
        JsonArray list = new JsonArray();
        for (JsonObject customer : customers(server, cmpId)) {
            JsonObject item = new JsonObject();
            item.addProperty("added_on_dt", DAY.format(LocalDateTime.parse(text(customer, "added_on"), STORED)));
            item.addProperty("added_on_ts", text(customer, "added_on"));
            item.addProperty("cmp_id", customer.get("cmp_id").getAsInt());
            item.addProperty("customer_address", text(customer, "customer_address"));
            item.addProperty("customer_area", "");
            item.addProperty("customer_code", text(customer, "custom_id"));
            item.addProperty("customer_id", customer.get("customer_id").getAsInt());
            item.addProperty("custom_id", text(customer, "custom_id"));
            item.addProperty("customer_name", text(customer, "customer_name"));
            item.addProperty("geo_fence_range", customer.get("geo_fence_range").getAsInt());
            item.addProperty("latitude", text(customer, "latitude"));
            item.addProperty("longitude", text(customer, "longitude"));
            item.addProperty("user_id", customer.get("assigned_id").getAsInt());
            item.addProperty("pos", list.size());
            item.addProperty("encrypted_customer_id", text(customer, "encrypted_id"));
            item.addProperty("only_customer_name", text(customer, "customer_name"));
            list.add(item);
        }
        return list;
    }

    /**
     * A customer's visits, newest first: each attendance session (state "attendance", as
     * attendance/in and attendance/out store them, and "past_attendance" from team.json) whose
     * check-in notes name the customer, with its check-out. Times are shown, and the date filter
     * read, in the request's timezone.
     */
    private static JsonObject history(BackendServer server, JsonObject body) {
        String cmpId = text(body, "cmp_id");
        JsonObject customer = customer(server, cmpId, "encrypted_id", text(body, "customer_id"));
        if (customer == null) {
            return envelope(0, "Customer not found", null);
        }
        String userId = text(body, "user_id");
        String date = text(body, "date");
        ZoneId zone;
        try {
            zone = ZoneId.of(text(body, "timezone"));
        } catch (RuntimeException e) {
            zone = ZoneOffset.UTC;
        }
        List<JsonObject> sessions = new ArrayList<>();
        for (String key : new String[] {"attendance", "past_attendance"}) {
            if (server.state.has(key)) {
                server.state.getAsJsonArray(key).forEach(session -> sessions.add(session.getAsJsonObject()));
            }
        }
        sessions.sort((a, b) -> text(b, "checkin_ts").compareTo(text(a, "checkin_ts")));
        List<JsonObject> visits = new ArrayList<>();
        for (JsonObject session : sessions) {
            ZonedDateTime inTime = LocalDateTime.parse(text(session, "checkin_ts"), UTC).atZone(ZoneOffset.UTC).withZoneSameInstant(zone);
            if (!named(text(session, "meeting_notes")).equals(text(customer, "customer_id"))
                    || !(userId.isEmpty() || userId.equals("0") || text(session, "user_id").equals(userId))
                    || !(date.isEmpty() || inTime.toLocalDate().toString().equals(date))) {
                continue;
            }
            boolean out = !text(session, "checkout_ts").isEmpty();
            JsonObject user = server.user("user_id", text(session, "user_id"));
            JsonObject visit = new JsonObject();
            visit.addProperty("title", DAY.format(inTime));
            visit.addProperty("activity_id", Integer.parseInt(text(session, "activity_id")));
            visit.addProperty("user_name", user == null ? "" : text(user.getAsJsonObject("details"), "name"));
            visit.addProperty("user_img", user == null ? "" : text(user.getAsJsonObject("details"), "img"));
            visit.addProperty("address", text(session, "ci_location_text"));
            visit.addProperty("in_type", 2);
            visit.addProperty("in_notes_title", "Check in");
            visit.addProperty("in_notes_time", TIME.format(inTime));
            visit.addProperty("in_address", text(session, "ci_location_text"));
            visit.addProperty("in_notes_intro", "");
            visit.add("in_notes_detail", Forms.rows(notes(text(session, "meeting_notes")), 0));
            visit.addProperty("out_type", 3);
            visit.addProperty("checkout", out ? 1 : 0);
            visit.addProperty("out_notes_title", out ? "Check out" : "");
            visit.addProperty("out_notes_time", out ? TIME.format(LocalDateTime.parse(text(session, "checkout_ts"), UTC)
                    .atZone(ZoneOffset.UTC).withZoneSameInstant(zone)) : "");
            visit.addProperty("out_address", text(session, "co_location_text"));
            visit.addProperty("out_notes_intro", "");
            visit.add("out_notes_detail", Forms.rows(notes(text(session, "co_meeting_notes")), 0));
            visits.add(visit);
        }
        int from = Math.max(0, (Math.max(1, number(body, "page_no")) - 1) * HISTORY_PAGE);
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(visits.size(), from + HISTORY_PAGE); i++) {
            page.add(visits.get(i));
        }
        JsonObject response = new JsonObject();
        response.add("customer_data", page);
        response.addProperty("is_last_page", from + HISTORY_PAGE >= visits.size());
        response.addProperty("title", text(customer, "customer_name"));
        // The user picker's first entry takes the filter off again.
        JsonArray users = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("cmp_id", Integer.parseInt(cmpId));
        all.addProperty("id", 0);
        all.addProperty("text", "All Users");
        all.addProperty("image", "");
        users.add(all);
        users.addAll(users(server, cmpId, true));
        response.add("usersList", users);
        return envelope(1, "Customer history", response);
    }
}
