/*
 * Part of the stand-in for the app's backend (see BackendServer): a company's customers. It
 * answers the customer form's users and custom fields (lead_users/list, module CUSTOMER), the list
 * with its search, assignee and date filters and paging, the customer code check, create and edit,
 * one customer, delete, and a customer's visit history, which it computes from the check-ins in
 * its state whose form names the customer. Customers and custom fields start from customers.json.
 */
package backend;

import static backend.BackendServer.envelope;
import static backend.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDateTime;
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
    private static final int HISTORY_PAGE = 10;

    private Customers() {
    }

    static void add(BackendServer server) throws IOException {
        server.seed("customers.json");
        for (JsonElement customer : server.state.getAsJsonArray("customers")) {
            customer.getAsJsonObject().addProperty("encrypted_id", token(server));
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

    private static String token(BackendServer server) {
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            token.append(String.format("%02x", server.random.nextInt(256)));
        }
        return token.toString();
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
            customer.addProperty("encrypted_id", token(server));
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

    /** Whether a check-in's form names the customer. */
    private static boolean names(JsonObject checkin, JsonObject customer) {
        if (!checkin.has("form")) {
            return false;
        }
        for (JsonElement item : checkin.getAsJsonArray("form")) {
            if (text(item.getAsJsonObject(), "is_customer").equals("1")
                    && text(item.getAsJsonObject(), "customer_id").equals(text(customer, "customer_id"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray notes(JsonObject checkin) {
        JsonArray notes = new JsonArray();
        if (checkin != null && checkin.has("form")) {
            for (JsonElement element : checkin.getAsJsonArray("form")) {
                JsonObject note = new JsonObject();
                note.addProperty("child", 0);
                note.addProperty("name", text(element.getAsJsonObject(), "field_name"));
                note.addProperty("field_type", text(element.getAsJsonObject(), "field_type"));
                note.add("value", element.getAsJsonObject().get("value"));
                notes.add(note);
            }
        }
        return notes;
    }

    /**
     * A customer's visits, newest first: each check-in (type "in") whose form names the customer,
     * with the same user's next check-out. Check-ins live in the state's "checkins" array as
     * {activity_id, user_id, type "in"/"out", time "yyyy-MM-dd HH:mm:ss", address, form [{field_name,
     * field_type, value, is_customer, customer_id}]}.
     */
    private static JsonObject history(BackendServer server, JsonObject body) {
        String cmpId = text(body, "cmp_id");
        JsonObject customer = customer(server, cmpId, "encrypted_id", text(body, "customer_id"));
        if (customer == null) {
            return envelope(0, "Customer not found", null);
        }
        String userId = text(body, "user_id");
        String date = text(body, "date");
        JsonArray checkins = server.state.has("checkins") ? server.state.getAsJsonArray("checkins") : new JsonArray();
        List<JsonObject> visits = new ArrayList<>();
        for (int i = 0; i < checkins.size(); i++) {
            JsonObject in = checkins.get(i).getAsJsonObject();
            if (!text(in, "type").equals("in") || !names(in, customer)
                    || !(userId.isEmpty() || userId.equals("0") || text(in, "user_id").equals(userId))
                    || !(date.isEmpty() || text(in, "time").startsWith(date))) {
                continue;
            }
            JsonObject out = null;
            for (int j = i + 1; j < checkins.size() && out == null; j++) {
                JsonObject next = checkins.get(j).getAsJsonObject();
                if (text(next, "user_id").equals(text(in, "user_id")) && text(next, "type").equals("out")) {
                    out = next;
                }
            }
            JsonObject user = server.user("user_id", text(in, "user_id"));
            LocalDateTime inTime = LocalDateTime.parse(text(in, "time"), STORED);
            JsonObject visit = new JsonObject();
            visit.addProperty("title", DAY.format(inTime));
            visit.addProperty("activity_id", in.get("activity_id").getAsInt());
            visit.addProperty("user_name", user == null ? "" : text(user.getAsJsonObject("details"), "name"));
            visit.addProperty("user_img", user == null ? "" : text(user.getAsJsonObject("details"), "img"));
            visit.addProperty("address", text(in, "address"));
            visit.addProperty("in_type", 2);
            visit.addProperty("in_notes_title", "Check in");
            visit.addProperty("in_notes_time", TIME.format(inTime));
            visit.addProperty("in_address", text(in, "address"));
            visit.addProperty("in_notes_intro", "");
            visit.add("in_notes_detail", notes(in));
            visit.addProperty("out_type", 3);
            visit.addProperty("checkout", out == null ? 0 : 1);
            visit.addProperty("out_notes_title", out == null ? "" : "Check out");
            visit.addProperty("out_notes_time", out == null ? "" : TIME.format(LocalDateTime.parse(text(out, "time"), STORED)));
            visit.addProperty("out_address", out == null ? "" : text(out, "address"));
            visit.addProperty("out_notes_intro", "");
            visit.add("out_notes_detail", notes(out));
            visits.add(0, visit);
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
