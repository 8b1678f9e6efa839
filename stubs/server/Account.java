/*
 * The backend replacement's paths for the account screen (More tab): the profile photo upload, sign
 * out and the log files the app sends. Part of the stand-in for the app's own backend (see
 * BackendServer).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

final class Account {

    private Account() {
    }

    static void add(BackendServer server) throws IOException {
        server.state.add("photos", new JsonObject());
        server.state.add("logs", new JsonArray());

        // {user_id, profile_image (base64 JPEG)}: the photo is stored and becomes the user's
        // picture, handed back as a data URI the app's image loader shows as it is.
        server.routes.put("update/profile_img", body -> {
            JsonObject user = server.user("user_id", BackendServer.text(body, "user_id"));
            String image = BackendServer.text(body, "profile_image").replaceAll("\\s", "");
            if (user == null || image.isEmpty()) {
                return BackendServer.envelope(0, user == null ? "User not found" : "No image was sent", null);
            }
            String src = "data:image/jpeg;base64," + image;
            server.state.getAsJsonObject("photos").addProperty(BackendServer.text(body, "user_id"), image);
            user.getAsJsonObject("details").addProperty("user_profile_img", src);
            JsonObject response = new JsonObject();
            response.addProperty("error", "");
            response.addProperty("profile_src", src);
            response.addProperty("user_name", BackendServer.text(user.getAsJsonObject("details"), "name"));
            return BackendServer.envelope(1, "Profile picture updated", response);
        });

        // {cmp_id, user_id}: the device is signed out; the next sign-in sets it up again.
        server.routes.put("user/logout", body -> {
            String id = BackendServer.text(body, "user_id");
            if (server.user("user_id", id) == null) {
                return BackendServer.envelope(0, "User not found", null);
            }
            server.state.getAsJsonObject("devices").remove(id);
            server.say("user " + id + " signed out");
            return BackendServer.envelope(1, "Signed out", null);
        });

        // A multipart form {image (the log file), trip_id, user_id}: the log is kept.
        server.routes.put("save/log/", body -> {
            JsonObject log = form(BackendServer.text(body, "form"));
            if (!log.has("image")) {
                return BackendServer.envelope(0, "No log file was sent", null);
            }
            server.state.getAsJsonArray("logs").add(log);
            server.say("log " + BackendServer.text(log, "filename") + " from user " + BackendServer.text(log, "user_id"));
            return BackendServer.envelope(1, "Log saved", null);
        });
    }

    /** The fields of a multipart form's text (a file's name as "filename"). */
    static JsonObject form(String text) {
        JsonObject fields = new JsonObject();
        int end = text.indexOf("\r\n");
        if (end < 0) {
            return fields;
        }
        String boundary = text.substring(0, end);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !name.find()) {
                continue;
            }
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
            if (file.find()) {
                fields.addProperty("filename", file.group(1));
            }
            String value = part.substring(head + 4);
            fields.addProperty(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return fields;
    }
}
