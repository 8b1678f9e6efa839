/*
 * Part of the stand-in for the app's backend: the meeting-notes forms (form/getform), filled for
 * an edit from a check-in's notes or a reimbursement's data, and the uploads their fields send
 * (upload/file). Forms come from forms.json; an upload is kept in the
 * server's state and answered with the URL it is referenced by. rows() turns submitted notes into
 * the name/value rows the detail screens show.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class Forms {

    static void add(BackendServer server) throws IOException {
        server.seed("forms.json");
        server.routes.put("form/getform", body -> getForm(server, body));
        server.routes.put("upload/file", body -> upload(server, body));
    }

    /**
     * The form's fields; an edited check-in's fields carry the values stored for that side, an edited
     * claim's those it was saved with, and a customer field the company's customers.
     */
    private static JsonObject getForm(BackendServer server, JsonObject body) {
        JsonObject form = server.state.getAsJsonObject("forms").getAsJsonObject(BackendServer.text(body, "form_id"));
        if (form == null) {
            return BackendServer.envelope(0, "This form is not available", null);
        }
        JsonArray elements = form.getAsJsonArray("elements").deepCopy();
        for (JsonElement element : elements) {
            if (text(element.getAsJsonObject(), "type").equals("customer")) {
                element.getAsJsonObject().add("data", Customers.fieldData(server, BackendServer.text(body, "cmp_id")));
            }
        }
        // A claim's edit (its reimbmt_id) fills the reimbursement form from the claim's owner's data.
        JsonObject claim = Reimbursements.find(server, BackendServer.text(body, "reimbmt_id"));
        if (claim != null && text(claim, "user_id").equals(BackendServer.text(body, "user_id"))) {
            fill(elements, claim.getAsJsonArray("reimbmt_data"));
        }
        if (body.has("editForm") && body.get("editForm").getAsBoolean()) {
            JsonObject checkin = checkin(server, BackendServer.text(body, "activity_id"));
            if (checkin != null) {
                String side = "onCheckout".equals(BackendServer.text(body, "form_type")) ? "out_notes" : "in_notes";
                fill(elements, checkin.has(side) ? checkin.getAsJsonArray(side) : new JsonArray());
            }
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("count", elements.size());
        fields.add("elements", elements);
        JsonObject response = new JsonObject();
        response.add("fields", fields);
        response.addProperty("form_type", BackendServer.text(body, "form_type"));
        response.addProperty("edit_limit_reached", false);
        return BackendServer.envelope(1, text(form, "title"), response);
    }

    private static void fill(JsonArray elements, JsonArray notes) {
        for (JsonElement element : elements) {
            JsonObject field = element.getAsJsonObject();
            for (JsonElement note : notes) {
                JsonObject saved = note.getAsJsonObject();
                if (text(saved, "field_key").equals(text(field, "key"))) {
                    field.add("value", saved.get("value"));
                    field.add("value_key", saved.get("key"));
                    field.add("activityList", saved.get("activities"));
                }
            }
        }
    }

    static JsonObject checkin(BackendServer server, String activityId) {
        if (!server.state.has("checkins")) {
            return null;
        }
        for (JsonElement checkin : server.state.getAsJsonArray("checkins")) {
            if (text(checkin.getAsJsonObject(), "activity_id").equals(activityId)) {
                return checkin.getAsJsonObject();
            }
        }
        return null;
    }

    /** Keeps the multipart upload's file and answers the URL it is referenced by. */
    private static JsonObject upload(BackendServer server, JsonObject body) {
        String type = text(body, "content_type");
        int at = type.indexOf("boundary=");
        if (at < 0 || !body.has("raw")) {
            return BackendServer.envelope(0, "No file was sent", null);
        }
        String delimiter = "--" + type.substring(at + 9).replace("\"", "");
        // ISO-8859-1 keeps one char per byte, so the file's bytes come back unchanged.
        String raw = new String(Base64.getDecoder().decode(text(body, "raw")), StandardCharsets.ISO_8859_1);
        JsonObject fields = new JsonObject();
        String fileName = null;
        byte[] content = null;
        for (String part : raw.split(java.util.regex.Pattern.quote(delimiter))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String value = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = between(headers, "name=\"");
            String file = between(headers, "filename=\"");
            if (file != null) {
                fileName = file;
                content = value.getBytes(StandardCharsets.ISO_8859_1);
            } else if (name != null) {
                fields.addProperty(name, value);
            }
        }
        if (fileName == null || content.length == 0) {
            return BackendServer.envelope(0, "No file was sent", null);
        }
        JsonObject uploads = server.state.getAsJsonObject("uploads");
        String id = String.valueOf(uploads.size() + 1);
        JsonObject stored = new JsonObject();
        stored.addProperty("file_name", fileName);
        stored.addProperty("file_type", text(fields, "file_type"));
        stored.addProperty("key", text(fields, "key"));
        stored.addProperty("size", content.length);
        stored.addProperty("data", Base64.getEncoder().encodeToString(content));
        uploads.add(id, stored);
        JsonObject response = new JsonObject();
        response.addProperty("file_name", fileName);
        response.addProperty("file_url", "http://127.0.0.1:" + server.port() + "/mobile-v5/uploads/" + id + "/" + fileName);
        return BackendServer.envelope(1, "File uploaded", response);
    }

    private static String between(String headers, String start) {
        int from = headers.indexOf(start);
        if (from < 0) {
            return null;
        }
        from += start.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    /**
     * Submitted notes as the rows the detail screens list: a field's name and shown value (the
     * option's text for a select, the files for an upload), its subform's rows after it as child 1.
     */
    static JsonArray rows(JsonArray notes, int child) {
        JsonArray rows = new JsonArray();
        for (JsonElement note : notes) {
            JsonObject field = note.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("name", text(field, "field_name"));
            row.add("value", field.has("value") ? field.get("value") : new com.google.gson.JsonPrimitive(""));
            row.addProperty("child", child);
            row.addProperty("field_type", text(field, "field_type"));
            row.addProperty("multiple_enabled", "1".equals(text(field, "is_multiple")));
            row.addProperty("customer_id", text(field, "customer_id"));
            row.addProperty("product_details", "");
            rows.add(row);
            if (field.has("form") && field.get("form").isJsonArray()) {
                rows.addAll(rows(field.getAsJsonArray("form"), 1));
            }
        }
        return rows;
    }

    static String text(JsonObject object, String key) {
        return BackendServer.text(object, key);
    }
}
