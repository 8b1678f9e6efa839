/*
 * Part of the backend replacement (see BackendServer): a user's notifications, the settings
 * screen (default page and map style, kept in the user's details so that the next start reads
 * them) and the company's notification preferences (categories of notification types with their
 * push and e-mail subscriptions). Notifications are what the server recorded for a user (state
 * "notifications"); settings.json seeds the app screens, the preferences and past notifications.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

final class Settings {

    private final BackendServer server;

    private Settings(BackendServer server) {
        this.server = server;
    }

    static void add(BackendServer server) throws IOException {
        server.seed("settings.json");
        Settings settings = new Settings(server);
        server.routes.put("user/notifications", settings::notifications);
        server.routes.put("user/notify_values", settings::notifyValues);
        server.routes.put("update/notify_alert", settings::notifyAlert);
        server.routes.put("notification/list", body -> BackendServer.envelope(1, "Notification settings", server.state.getAsJsonArray("notification_settings")));
        server.routes.put("notification/update", settings::notificationUpdate);
    }

    /** The user's notifications, newest first. */
    private JsonObject notifications(JsonObject body) {
        String userId = BackendServer.text(body, "user_id");
        if (server.user("user_id", userId) == null) {
            return BackendServer.envelope(0, "User not found", null);
        }
        JsonArray list = new JsonArray();
        for (JsonElement item : server.state.getAsJsonArray("notifications")) {
            if (BackendServer.text(item.getAsJsonObject(), "user_id").equals(userId)) {
                list.add(item);
            }
        }
        JsonArray newest = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            newest.add(list.get(i));
        }
        return BackendServer.envelope(1, newest.size() == 0 ? "No notifications" : "Notifications", newest);
    }

    private JsonObject notifyValues(JsonObject body) {
        JsonObject user = server.user("user_id", BackendServer.text(body, "user_id"));
        if (user == null) {
            return BackendServer.envelope(0, "User not found", null);
        }
        JsonObject details = user.getAsJsonObject("details");
        JsonObject response = new JsonObject();
        response.add("app_screens", server.state.getAsJsonArray("app_screens"));
        response.addProperty("default_view", details.get("default_view").getAsInt());
        response.addProperty("map_style", details.get("map_style").getAsInt());
        for (String flag : new String[]{"attendance_notify", "checkin_notify", "location_notify", "gps_notify"}) {
            response.addProperty(flag, details.has(flag) ? details.get(flag).getAsInt() : 1);
        }
        return BackendServer.envelope(1, "Settings", response);
    }

    /** Saves the default page and the map style into the user's details. */
    private JsonObject notifyAlert(JsonObject body) {
        JsonObject user = server.user("user_id", BackendServer.text(body, "user_id"));
        if (user == null) {
            return BackendServer.envelope(0, "User not found", null);
        }
        int view = Integer.parseInt(BackendServer.text(body, "default_view"));
        boolean known = false;
        for (JsonElement screen : server.state.getAsJsonArray("app_screens")) {
            known |= screen.getAsJsonObject().get("id").getAsInt() == view;
        }
        if (!known) {
            return BackendServer.envelope(0, "Unknown default page", null);
        }
        JsonObject details = user.getAsJsonObject("details");
        details.addProperty("default_view", view);
        details.addProperty("map_style", Integer.parseInt(BackendServer.text(body, "map_style")));
        JsonObject response = new JsonObject();
        response.addProperty("default_view", view);
        response.addProperty("map_style", details.get("map_style").getAsInt());
        return BackendServer.envelope(1, "Settings saved", response);
    }

    /** Sets a notification type's push and e-mail subscriptions; a disabled channel can't be turned on. */
    private JsonObject notificationUpdate(JsonObject body) {
        for (JsonElement category : server.state.getAsJsonArray("notification_settings")) {
            for (JsonElement item : category.getAsJsonObject().getAsJsonArray("notification_types")) {
                JsonObject type = item.getAsJsonObject();
                if (!BackendServer.text(type, "notifyId").equals(BackendServer.text(body, "notifyId"))
                        || !BackendServer.text(type, "catId").equals(BackendServer.text(body, "catId"))) {
                    continue;
                }
                int push = Integer.parseInt(BackendServer.text(body, "push"));
                int email = Integer.parseInt(BackendServer.text(body, "email"));
                if (push == 1 && type.get("push_enabled").getAsInt() == 0 || email == 1 && type.get("email_enabled").getAsInt() == 0) {
                    return BackendServer.envelope(0, "This channel is turned off for your company", null);
                }
                type.addProperty("push_subs", push);
                type.addProperty("email_subs", email);
                type.addProperty("notification", push == 1 || email == 1);
                return BackendServer.envelope(1, "Notification setting updated", null);
            }
        }
        return BackendServer.envelope(0, "Notification not found", null);
    }
}
