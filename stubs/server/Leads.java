/*
 * Stand-in for the lead paths of the app's backend (part of the backend replacement beside it):
 * the lead list with search and pages, details, create, edit and delete; the lead form's data
 * (owners, sources, validation rules, custom fields, geofence bounds) and the country list; lead
 * sources; and the options of the lead form's custom fields. Leads, sources and options live in
 * the server's state, which starts from leads.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

final class Leads {

    private final BackendServer server;

    private Leads(BackendServer server) {
        this.server = server;
    }

    static void add(BackendServer server) throws IOException {
        server.seed("leads.json");
        server.state.add("leads", new JsonArray());
        Leads leads = new Leads(server);
        server.routes.put("lead/list", leads::list);
        server.routes.put("lead/details", leads::details);
        server.routes.put("lead/create", body -> leads.save(body, null));
        server.routes.put("lead/edit", body -> leads.save(body, leads.find(BackendServer.text(body, "lead_id"))));
        server.routes.put("lead/delete", leads::delete);
        server.routes.put("country_list", body -> BackendServer.envelope(1, "Countries", server.state.get("lead_countries")));
        server.routes.put("lead_source/create", leads::createSource);
        server.routes.put("lead_source/update", leads::updateSource);
        server.routes.put("lead_source/delete", leads::deleteSource);
        // Other parts (tasks, customers) call these paths too, for their own module: what isn't
        // the lead form's goes to the part that added the path before this one.
        server.chain("lead_users/list", body -> BackendServer.text(body, "module").equals("LEAD"), leads::formData);
        server.chain("task_custom/create", leads::ownsField, leads::createOption);
        server.chain("task_custom/update", leads::ownsField, leads::updateOption);
        server.chain("task_custom/delete", leads::ownsField, leads::deleteOption);
    }

    private JsonArray array(String key) {
        return server.state.getAsJsonArray(key);
    }

    private int nextId(String key) {
        int id = server.state.has(key) ? server.state.get(key).getAsInt() : 1;
        server.state.addProperty(key, id + 1);
        return id;
    }

    private JsonObject find(String encryptedId) {
        for (JsonElement lead : array("leads")) {
            if (BackendServer.text(lead.getAsJsonObject(), "encrypted_lead_id").equals(encryptedId)) {
                return lead.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject byId(JsonArray list, String key, String id) {
        for (JsonElement item : list) {
            if (BackendServer.text(item.getAsJsonObject(), key).equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US).format(new Date());
    }

    /** A page of the company's leads, newest first, those matching search_data only. */
    private JsonObject list(JsonObject body) {
        String search = BackendServer.text(body, "search_data").toLowerCase(Locale.ROOT);
        String company = BackendServer.text(body, "cmp_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : array("leads")) {
            JsonObject lead = element.getAsJsonObject();
            String haystack = (BackendServer.text(lead, "lead_name") + " " + BackendServer.text(lead, "unique_id") + " "
                    + BackendServer.text(lead, "lead_email") + " " + BackendServer.text(lead, "lead_number") + " "
                    + BackendServer.text(lead, "cmp_name")).toLowerCase(Locale.ROOT);
            if (BackendServer.text(lead, "cmp_id").equals(company) && haystack.contains(search)) {
                found.add(0, lead);
            }
        }
        int limit = Math.max(1, Integer.parseInt(BackendServer.text(body, "limit").isEmpty() ? "25" : BackendServer.text(body, "limit")));
        int page = Math.max(1, body.has("page_no") ? body.get("page_no").getAsInt() : 1);
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
            JsonObject row = found.get(i).deepCopy();
            row.remove("custom_values");
            // The list shows the owner's name where the details carry the owner's id.
            row.addProperty("lead_owner", BackendServer.text(row, "lead_owner_name"));
            rows.add(row);
        }
        JsonObject response = new JsonObject();
        response.add("leadList", rows);
        response.addProperty("pageCount", (found.size() + limit - 1) / limit);
        return BackendServer.envelope(1, found.size() + " leads", response);
    }

    /** One lead with its custom fields as the details screen shows them. */
    private JsonObject details(JsonObject body) {
        JsonObject lead = find(BackendServer.text(body, "lead_id"));
        if (lead == null) {
            return BackendServer.envelope(0, "This lead no longer exists", null);
        }
        JsonObject answer = lead.deepCopy();
        answer.remove("custom_values");
        JsonArray fields = new JsonArray();
        for (JsonElement element : lead.getAsJsonArray("custom_values")) {
            JsonObject value = element.getAsJsonObject();
            JsonObject field = byId(array("lead_custom_fields"), "cf_id", BackendServer.text(value, "cf_id"));
            if (field == null) {
                continue;
            }
            JsonObject shown = new JsonObject();
            shown.add("cf_id", field.get("cf_id"));
            shown.add("cf_name", field.get("cf_name"));
            shown.add("cf_key", field.get("cf_key"));
            shown.add("cf_type", field.get("cf_type"));
            shown.add("visible", field.get("visible"));
            shown.add("cfv_id", value.get("cfv_id"));
            shown.add("id", value.get("cfv_id"));
            shown.addProperty("lead_id", lead.get("lead_id").getAsInt());
            JsonArray chosen = new JsonArray();
            String text;
            JsonElement raw = value.get("value");
            if (raw != null && raw.isJsonArray()) {
                List<String> texts = new ArrayList<>();
                for (JsonElement option : raw.getAsJsonArray()) {
                    chosen.add(option);
                    texts.add(BackendServer.text(option.getAsJsonObject(), "text"));
                }
                text = String.join(", ", texts);
            } else if (BackendServer.text(field, "cf_type").equals("select")) {
                JsonObject option = byId(field.getAsJsonArray("data"), "id", BackendServer.text(value, "cfv_id"));
                text = option == null ? "" : BackendServer.text(option, "text");
            } else {
                text = BackendServer.text(value, "value");
            }
            if (text.isEmpty()) {
                continue;
            }
            shown.addProperty("text", text);
            shown.add("values", chosen);
            fields.add(shown);
        }
        answer.add("custom_fields", fields);
        return BackendServer.envelope(1, "Lead details", answer);
    }

    private static final String[] FIELDS = {"lead_first_name", "lead_last_name", "source", "lead_owner", "lead_mobile_cid",
            "lead_landline_cid", "customer_address", "customer_name", "lead_cid", "cmp_name", "country", "city", "zip_code",
            "state", "lead_work_number", "lat", "lng", "geo_fence_range", "job_title", "lead_number", "lead_email", "lead_address"};

    /** lead/create (lead == null) and lead/edit: the form's fields, stored and answered with the lead's ids. */
    private JsonObject save(JsonObject body, JsonObject lead) {
        if (lead == null && !BackendServer.text(body, "lead_id").isEmpty()) {
            return BackendServer.envelope(0, "This lead no longer exists", null);
        }
        String first = BackendServer.text(body, "lead_first_name").trim();
        if (first.isEmpty() && BackendServer.text(body, "lead_last_name").trim().isEmpty()) {
            return BackendServer.envelope(0, "Enter the lead's name", null);
        }
        JsonObject owner = server.user("user_id", BackendServer.text(body, "lead_owner"));
        if (owner == null) {
            return BackendServer.envelope(0, "Choose the lead's owner", null);
        }
        if (lead == null) {
            int id = nextId("next_lead_id");
            byte[] bytes = new byte[8];
            server.random.nextBytes(bytes);
            StringBuilder encrypted = new StringBuilder();
            for (byte b : bytes) {
                encrypted.append(String.format("%02x", b));
            }
            lead = new JsonObject();
            lead.addProperty("lead_id", id);
            lead.addProperty("encrypted_lead_id", encrypted.toString());
            lead.addProperty("unique_id", String.format("LD-%04d", id));
            lead.addProperty("cmp_id", BackendServer.text(body, "cmp_id"));
            lead.addProperty("created_by", BackendServer.text(body, "created_by"));
            lead.addProperty("created_ts", now());
            lead.addProperty("updated_ts", "");
            for (String field : new String[] {"created_dt", "updated_dt", "lead_status", "assigned_user_name", "created_user_name",
                    "created_user_img", "lead_source_image"}) {
                lead.addProperty(field, "");
            }
            array("leads").add(lead);
        } else {
            lead.addProperty("updated_ts", now());
        }
        for (String field : FIELDS) {
            lead.addProperty(field, BackendServer.text(body, field));
        }
        lead.addProperty("lead_name", (BackendServer.text(body, "lead_first_name") + " " + BackendServer.text(body, "lead_last_name")).trim());
        JsonObject ownerDetails = owner.getAsJsonObject("details");
        lead.addProperty("assigned_to", BackendServer.text(ownerDetails, "user_id"));
        lead.addProperty("lead_owner_name", BackendServer.text(ownerDetails, "name"));
        lead.addProperty("lead_owner_img", BackendServer.text(ownerDetails, "img"));
        lead.addProperty("lead_owner_number", BackendServer.text(ownerDetails, "phone"));
        JsonObject source = byId(array("lead_sources"), "id", BackendServer.text(body, "source"));
        lead.addProperty("lead_source_text", source == null ? "" : BackendServer.text(source, "text"));
        lead.addProperty("mobile_number", BackendServer.text(body, "lead_number"));
        lead.addProperty("latitude", BackendServer.text(body, "lat").isEmpty() ? "0.00" : BackendServer.text(body, "lat"));
        lead.addProperty("longitude", BackendServer.text(body, "lng").isEmpty() ? "0.00" : BackendServer.text(body, "lng"));
        lead.add("custom_values", body.has("custom_values") ? body.get("custom_values") : new JsonArray());
        JsonObject response = new JsonObject();
        response.addProperty("lead_id", lead.get("lead_id").getAsString());
        response.add("lead_name", lead.get("lead_name"));
        response.add("unique_id", lead.get("unique_id"));
        response.add("encrypted_lead_id", lead.get("encrypted_lead_id"));
        return BackendServer.envelope(1, BackendServer.text(body, "lead_id").isEmpty() ? "Lead created" : "Lead updated", response);
    }

    private JsonObject delete(JsonObject body) {
        JsonElement ids = body.get("lead_id");
        List<JsonObject> gone = new ArrayList<>();
        for (JsonElement id : ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray()) {
            JsonObject lead = find(id.getAsString());
            if (lead == null) {
                return BackendServer.envelope(0, "This lead no longer exists", null);
            }
            gone.add(lead);
        }
        gone.forEach(array("leads")::remove);
        return BackendServer.envelope(gone.isEmpty() ? 0 : 1, gone.isEmpty() ? "No lead given" : "Lead deleted", null);
    }

    /** The lead form's data: the company's users as owners, sources, rules, custom fields, geofence bounds. */
    private JsonObject formData(JsonObject body) {
        String company = BackendServer.text(body, "cmp_id");
        JsonArray users = new JsonArray();
        for (JsonElement element : server.state.getAsJsonArray("users")) {
            JsonObject details = element.getAsJsonObject().getAsJsonObject("details");
            if (BackendServer.text(details, "cmp_id").equals(company)) {
                JsonObject user = new JsonObject();
                user.addProperty("cmp_id", Integer.parseInt(company));
                user.addProperty("id", Integer.parseInt(BackendServer.text(details, "user_id")));
                user.add("text", details.get("name"));
                user.add("image", details.get("img"));
                users.add(user);
            }
        }
        JsonArray sources = new JsonArray();
        for (JsonElement source : array("lead_sources")) {
            String owner = BackendServer.text(source.getAsJsonObject(), "cmp_id");
            if (owner.equals("0") || owner.equals(company)) {
                sources.add(source);
            }
        }
        JsonObject response = new JsonObject();
        response.add("userList", users);
        response.add("sourceList", sources);
        response.add("lead_validation", server.state.get("lead_validation"));
        response.add("custom_values", array("lead_custom_fields"));
        response.add("max_geofence_lead", server.state.get("max_geofence_lead"));
        response.add("min_geofence_lead", server.state.get("min_geofence_lead"));
        return BackendServer.envelope(1, "Lead form", response);
    }

    private JsonObject ownSource(JsonObject body) {
        JsonObject source = byId(array("lead_sources"), "id", BackendServer.text(body, "source_id"));
        return source != null && BackendServer.text(source, "cmp_id").equals(BackendServer.text(body, "cmp_id")) ? source : null;
    }

    private boolean sourceNameTaken(JsonObject body) {
        for (JsonElement source : array("lead_sources")) {
            if (BackendServer.text(source.getAsJsonObject(), "text").equalsIgnoreCase(BackendServer.text(body, "source").trim())) {
                return true;
            }
        }
        return false;
    }

    private JsonObject createSource(JsonObject body) {
        if (BackendServer.text(body, "source").trim().isEmpty() || sourceNameTaken(body)) {
            return BackendServer.envelope(0, "This source already exists", null);
        }
        JsonObject source = new JsonObject();
        source.addProperty("cmp_id", Integer.parseInt(BackendServer.text(body, "cmp_id")));
        source.addProperty("id", nextId("next_source_id"));
        source.addProperty("text", BackendServer.text(body, "source").trim());
        source.addProperty("image", "");
        array("lead_sources").add(source);
        JsonObject response = new JsonObject();
        response.add("source_id", source.get("id"));
        return BackendServer.envelope(1, "Source created", response);
    }

    private JsonObject updateSource(JsonObject body) {
        JsonObject source = ownSource(body);
        if (source == null || sourceNameTaken(body)) {
            return BackendServer.envelope(0, source == null ? "This source can't be changed" : "This source already exists", null);
        }
        source.addProperty("text", BackendServer.text(body, "source").trim());
        return BackendServer.envelope(1, "Source updated", null);
    }

    private JsonObject deleteSource(JsonObject body) {
        JsonObject source = ownSource(body);
        if (source == null) {
            return BackendServer.envelope(0, "This source can't be deleted", null);
        }
        array("lead_sources").remove(source);
        return BackendServer.envelope(1, "Source deleted", null);
    }

    private JsonObject field(JsonObject body) {
        return byId(array("lead_custom_fields"), "cf_id", BackendServer.text(body, "cf_id"));
    }

    private boolean ownsField(JsonObject body) {
        return field(body) != null;
    }

    private static JsonArray optionAnswer(JsonObject option) {
        JsonObject shown = new JsonObject();
        shown.add("id", option.get("id"));
        shown.add("text", option.get("text"));
        shown.add("cf_id", option.get("cf_id"));
        shown.add("cf_key", option.get("cf_key"));
        JsonArray answer = new JsonArray();
        answer.add(shown);
        return answer;
    }

    private JsonObject createOption(JsonObject body) {
        String text = BackendServer.text(body, "activity_type").trim();
        if (text.isEmpty()) {
            return BackendServer.envelope(0, "Enter a value", null);
        }
        JsonObject field = field(body);
        JsonObject option = new JsonObject();
        option.addProperty("id", nextId("next_option_id"));
        option.add("cf_id", field.get("cf_id"));
        option.add("cmp_id", field.get("cmp_id"));
        option.addProperty("text", text);
        option.addProperty("is_deleted", 0);
        option.add("cf_key", field.get("cf_key"));
        field.getAsJsonArray("data").add(option);
        return BackendServer.envelope(1, BackendServer.text(field, "cf_name") + " added", optionAnswer(option));
    }

    private JsonObject updateOption(JsonObject body) {
        JsonObject field = field(body);
        JsonObject option = byId(field.getAsJsonArray("data"), "id", BackendServer.text(body, "cfv_id"));
        String text = BackendServer.text(body, "activity_type").trim();
        if (option == null || text.isEmpty()) {
            return BackendServer.envelope(0, option == null ? "This value no longer exists" : "Enter a value", null);
        }
        option.addProperty("text", text);
        return BackendServer.envelope(1, BackendServer.text(field, "cf_name") + " updated", optionAnswer(option));
    }

    private JsonObject deleteOption(JsonObject body) {
        JsonObject field = field(body);
        JsonObject option = byId(field.getAsJsonArray("data"), "id", BackendServer.text(body, "cfv_id"));
        if (option == null) {
            return BackendServer.envelope(0, "This value no longer exists", null);
        }
        field.getAsJsonArray("data").remove(option);
        JsonObject response = new JsonObject();
        response.add("cfv_id", option.get("id"));
        response.add("cf_id", field.get("cf_id"));
        response.add("cf_key", field.get("cf_key"));
        response.add("cf_type", field.get("cf_type"));
        return BackendServer.envelope(1, BackendServer.text(field, "cf_name") + " deleted", response);
    }
}
