/*
 * The backend replacement's paths for reimbursements and KM claims: the filter options, the list
 * with its totals, create and update (the reimbursement form's data), the detail with its expenses
 * and status history, approve and reject, delete, the bulk actions (whose check result goes to the
 * realtime-database nodes reimbmt_bulk_delete/<cmp> and reimbmt_bulk_approver/<cmp>, as the real
 * backend writes it) and the check-ins a KM claim picks from. Part of the stand-in for the app's own
 * backend (see BackendServer); its seed is reimbursements.json beside it.
 *
 * A user sees their own reimbursements and those of the users who report to them; a reporting
 * manager approves or rejects a pending one; its owner edits or deletes it while it is pending.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Reimbursements {

    private static final String SERVER_DATE = "yyyy-MM-dd";
    private static final String VIEW_DATE = "dd MMM yyyy";
    /** The form of a KM claim's day keys. */
    private static final String DAY = "dd-MM-yyyy";

    private Reimbursements() {
    }

    static void add(BackendServer server) throws IOException {
        server.seed("reimbursements.json");

        server.routes.put("reimbmt/meta", body -> {
            String[] path = BackendServer.text(body, "path").split("/");
            JsonObject user = server.user("user_id", path.length > 1 ? path[1] : "");
            if (user == null) {
                return BackendServer.envelope(0, "User not found", null);
            }
            JsonObject response = new JsonObject();
            response.add("reimbmtTypeListList", new JsonArray());
            response.add("reimbmtStatusList", server.state.get("reimbmt_statuses"));
            JsonArray users = new JsonArray();
            for (JsonObject member : team(server, user)) {
                JsonObject details = member.getAsJsonObject("details");
                JsonObject filter = new JsonObject();
                filter.addProperty("user_id", Integer.parseInt(BackendServer.text(details, "user_id")));
                filter.addProperty("name", BackendServer.text(details, "name"));
                filter.addProperty("s3_profile_img", BackendServer.text(details, "user_profile_img"));
                users.add(filter);
            }
            response.add("user_filters", users);
            JsonArray locations = new JsonArray();
            for (JsonElement location : server.state.getAsJsonArray("reimbmt_locations")) {
                JsonObject filter = new JsonObject();
                filter.add("loc_id", location.getAsJsonObject().get("loc_id"));
                filter.add("loc_name", location.getAsJsonObject().get("loc_name"));
                locations.add(filter);
            }
            response.add("loc_filters", locations);
            return BackendServer.envelope(1, "Filters", response);
        });

        server.routes.put("reimbmt/create", body -> save(server, body, null));
        server.routes.put("reimbmt/update", body -> {
            JsonObject claim = find(server, BackendServer.text(body, "reimbmt_id"));
            if (claim == null) {
                return BackendServer.envelope(0, "Reimbursement not found", null);
            }
            return save(server, body, claim);
        });

        server.routes.put("reimbmt/list", body -> {
            JsonObject user = server.user("user_id", BackendServer.text(body, "loggedin_user"));
            if (user == null) {
                return BackendServer.envelope(0, "User not found", null);
            }
            if (!allowed(user, "ViewReimbursement")) {
                return BackendServer.envelope(0, "You don't have permission to view reimbursements", null);
            }
            List<String> users = ids(body.get("user_id"));
            List<String> statuses = ids(body.get("status"));
            List<String> locations = ids(body.get("location_id"));
            String start = BackendServer.text(body, "start_date");
            String end = BackendServer.text(body, "end_date");
            String search = BackendServer.text(body, "search").toLowerCase(Locale.ROOT);
            List<String> team = new ArrayList<>();
            for (JsonObject member : team(server, user)) {
                team.add(BackendServer.text(member.getAsJsonObject("details"), "user_id"));
            }
            List<JsonObject> found = new ArrayList<>();
            double pending = 0;
            double claimed = 0;
            double total = 0;
            JsonArray all = server.state.getAsJsonArray("reimbursements");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject claim = all.get(i).getAsJsonObject();
                String owner = BackendServer.text(claim, "user_id");
                String status = BackendServer.text(claim, "status_type");
                JsonObject details = server.user("user_id", owner).getAsJsonObject("details");
                if (!team.contains(owner) || (!users.isEmpty() && !users.contains(owner))
                        || (!statuses.isEmpty() && !statuses.contains(status))
                        || (!locations.isEmpty() && !inLocations(server, owner, locations))
                        || (!start.isEmpty() && BackendServer.text(claim, "to_date").compareTo(start) < 0)
                        || (!end.isEmpty() && BackendServer.text(claim, "from_date").compareTo(end) > 0)
                        || (!search.isEmpty() && !(BackendServer.text(claim, "reimbmt_id") + " "
                        + BackendServer.text(details, "name")).toLowerCase(Locale.ROOT).contains(search))) {
                    continue;
                }
                double amount = claim.get("amount").getAsDouble();
                total += amount;
                if (status.equals("1")) {
                    pending += amount;
                } else if (status.equals("2")) {
                    claimed += amount;
                }
                found.add(claim);
            }
            int limit = Math.max(1, body.has("limit") ? body.get("limit").getAsInt() : 10);
            int page = Math.max(1, body.has("page_no") ? body.get("page_no").getAsInt() : 1);
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
                JsonObject claim = found.get(i);
                JsonObject details = server.user("user_id", BackendServer.text(claim, "user_id")).getAsJsonObject("details");
                JsonObject item = new JsonObject();
                item.addProperty("sl_no", i + 1);
                item.addProperty("user_name", BackendServer.text(details, "name"));
                item.addProperty("emp_id", "");
                item.addProperty("user_img", BackendServer.text(details, "user_profile_img"));
                item.addProperty("reimbmt_id", BackendServer.text(claim, "reimbmt_id"));
                item.addProperty("reimbmt_type", "");
                item.addProperty("reimbmt_status", statusTitle(server, BackendServer.text(claim, "status_type")));
                item.addProperty("reimbmt_status_type", claim.get("status_type").getAsInt());
                item.addProperty("date", view(BackendServer.text(claim, "from_date")) + " - " + view(BackendServer.text(claim, "to_date")));
                item.addProperty("updated_time", BackendServer.text(claim, "updated_time"));
                item.addProperty("last_updated_ts", BackendServer.text(claim, "updated_time"));
                item.add("reimbursemet_data", new JsonArray());
                item.addProperty("claimed_amt", money(claim.get("amount").getAsDouble()));
                items.add(item);
            }
            JsonObject response = new JsonObject();
            response.add("reimbmtList", items);
            response.addProperty("pending_amount", money(pending));
            response.addProperty("claimed_amount", money(claimed));
            response.addProperty("total_amount", money(total));
            return BackendServer.envelope(1, found.size() + " reimbursements", response);
        });

        server.routes.put("reimbmt/details", body -> {
            JsonObject user = server.user("user_id", BackendServer.text(body, "loggedin_user"));
            JsonObject claim = find(server, BackendServer.text(body, "reimbmt_id"));
            if (user == null || claim == null || !team(server, user).contains(server.user("user_id", BackendServer.text(claim, "user_id")))) {
                return BackendServer.envelope(0, "Reimbursement not found", null);
            }
            JsonObject owner = server.user("user_id", BackendServer.text(claim, "user_id"));
            JsonObject details = owner.getAsJsonObject("details");
            boolean pending = BackendServer.text(claim, "status_type").equals("1");
            boolean own = owner == user;
            JsonObject response = new JsonObject();
            response.addProperty("show_auth_buttons", pending && manages(user, owner) ? 1 : 0);
            response.addProperty("user_name", BackendServer.text(details, "name"));
            response.addProperty("emp_id", "");
            response.addProperty("user_img", BackendServer.text(details, "user_profile_img"));
            response.addProperty("reimbmt_id", BackendServer.text(claim, "reimbmt_id"));
            response.addProperty("user_id", Integer.parseInt(BackendServer.text(details, "user_id")));
            response.addProperty("from_date", view(BackendServer.text(claim, "from_date")));
            response.addProperty("to_date", view(BackendServer.text(claim, "to_date")));
            response.addProperty("from_dt", BackendServer.text(claim, "from_date"));
            response.addProperty("to_dt", BackendServer.text(claim, "to_date"));
            response.addProperty("submitted_time", BackendServer.text(claim, "submitted_time"));
            response.addProperty("updated_time", BackendServer.text(claim, "updated_time"));
            response.add("reimbmt_type", claim.get("reimbmt_type"));
            JsonArray history = new JsonArray();
            int n = 0;
            for (JsonElement entry : claim.getAsJsonArray("history")) {
                JsonObject step = entry.getAsJsonObject();
                JsonObject by = server.user("user_id", BackendServer.text(step, "user_id")).getAsJsonObject("details");
                JsonObject row = new JsonObject();
                row.addProperty("id", ++n);
                row.addProperty("text", BackendServer.text(by, "name"));
                row.addProperty("feedback", BackendServer.text(step, "feedback"));
                row.addProperty("emp_id", "");
                row.addProperty("img", BackendServer.text(by, "user_profile_img"));
                row.addProperty("reimbmt_status", statusTitle(server, BackendServer.text(step, "status_type")));
                row.add("reimbmt_status_type", step.get("status_type"));
                row.addProperty("time", BackendServer.text(step, "time"));
                history.add(row);
            }
            response.add("reimbmt_status", history);
            JsonArray form = new JsonArray();
            JsonArray expenses = new JsonArray();
            fields(claim.getAsJsonArray("reimbmt_data"), form, expenses);
            response.add("reimbursemet_form", form);
            response.add("expense_list", expenses);
            response.add("reimbmt_data", new JsonArray());
            response.addProperty("total_value", money(claim.get("amount").getAsDouble()));
            response.addProperty("total_text", "Total");
            response.addProperty("status", statusTitle(server, BackendServer.text(claim, "status_type")));
            response.add("status_type", claim.get("status_type"));
            response.addProperty("time", BackendServer.text(claim, "updated_time"));
            response.addProperty("is_deletable", own && pending && allowed(user, "DeleteReimbursement") ? 1 : 0);
            response.addProperty("is_editable", own && pending ? 1 : 0);
            return BackendServer.envelope(1, "Reimbursement", response);
        });

        server.routes.put("reimbmt/update_status", body -> {
            JsonObject user = server.user("user_id", BackendServer.text(body, "loggedin_user"));
            JsonObject claim = find(server, BackendServer.text(body, "reimbmt_id"));
            String status = BackendServer.text(body, "reimbmt_status");
            String refused = judge(server, user, claim, status, BackendServer.text(body, "feedback"));
            if (refused != null) {
                return BackendServer.envelope(0, refused, null);
            }
            setStatus(claim, user, status, BackendServer.text(body, "feedback"));
            return BackendServer.envelope(1, "Reimbursement " + BackendServer.text(claim, "reimbmt_id")
                    + (status.equals("2") ? " approved" : " rejected"), null);
        });

        server.routes.put("reimbmt/delete", body -> {
            JsonObject user = server.user("user_id", BackendServer.text(body, "loggedin_user"));
            if (user == null || !allowed(user, "DeleteReimbursement")) {
                return BackendServer.envelope(0, "You don't have permission to delete reimbursements", null);
            }
            List<String> asked = ids(body.get("reimbmt_id"));
            List<String> able = new ArrayList<>();
            for (String id : asked) {
                JsonObject claim = find(server, id);
                if (claim != null && server.user("user_id", BackendServer.text(claim, "user_id")) == user
                        && BackendServer.text(claim, "status_type").equals("1")) {
                    able.add(id);
                }
            }
            if (BackendServer.text(body, "check_status").equals("1")) {
                check(server, "reimbmt_bulk_delete", body, asked, able, "deleted");
                return BackendServer.envelope(1, "Checking the requests", null);
            }
            if (able.isEmpty()) {
                return BackendServer.envelope(0, "Only your own pending requests can be deleted", null);
            }
            JsonArray all = server.state.getAsJsonArray("reimbursements");
            for (int i = all.size() - 1; i >= 0; i--) {
                if (able.contains(BackendServer.text(all.get(i).getAsJsonObject(), "reimbmt_id"))) {
                    all.remove(i);
                }
            }
            return BackendServer.envelope(1, able.size() == 1 ? "Reimbursement deleted" : able.size() + " reimbursements deleted", null);
        });

        server.routes.put("reimbmt/bulk_status", body -> {
            JsonObject user = server.user("user_id", BackendServer.text(body, "loggedin_user"));
            String status = BackendServer.text(body, "reimbmt_status");
            List<String> asked = ids(body.get("reimbmt_id"));
            List<String> able = new ArrayList<>();
            for (String id : asked) {
                if (judge(server, user, find(server, id), status, "-") == null) {
                    able.add(id);
                }
            }
            String action = status.equals("2") ? "approved" : "rejected";
            if (BackendServer.text(body, "check_status").equals("1")) {
                check(server, "reimbmt_bulk_approver", body, asked, able, action);
                return BackendServer.envelope(1, "Checking the requests", null);
            }
            if (able.isEmpty()) {
                return BackendServer.envelope(0, "None of these requests can be " + action, null);
            }
            if (status.equals("4") && BackendServer.text(body, "feedback").trim().isEmpty()) {
                return BackendServer.envelope(0, "Add a note to reject", null);
            }
            for (String id : able) {
                setStatus(find(server, id), user, status, BackendServer.text(body, "feedback"));
            }
            return BackendServer.envelope(1, able.size() + " requests " + action, null);
        });

        // The check-ins of the signed-in user (the request's token) between the dates, those seeded
        // and those attendance/in stored and attendance/out closed, with the distance of each from
        // its check-in to its check-out.
        server.routes.put("getCheckinList", body -> {
            String user = BackendServer.text(body, "token_user");
            JsonObject claim = find(server, BackendServer.text(body, "reimbmt_id"));
            if (claim != null) {
                user = BackendServer.text(claim, "user_id");
            }
            if (server.user("user_id", user) == null) {
                return BackendServer.envelope(0, "Sign in again", null);
            }
            String start = BackendServer.text(body, "start_date");
            String end = BackendServer.text(body, "end_date");
            Map<String, JsonObject> days = new java.util.TreeMap<>();
            double allKm = 0;
            int count = 0;
            for (JsonObject checkin : kmCheckins(server, body)) {
                String dt = BackendServer.text(checkin, "dt");
                if (!BackendServer.text(checkin, "user_id").equals(user) || (!start.isEmpty() && dt.compareTo(start) < 0)
                        || (!end.isEmpty() && dt.compareTo(end) > 0)) {
                    continue;
                }
                double km = Math.round(distance(checkin) * 100) / 100.0;
                JsonObject day = days.computeIfAbsent(dt, key -> {
                    JsonObject fresh = new JsonObject();
                    fresh.addProperty("dt", format(key, DAY));
                    fresh.addProperty("fdt", view(key));
                    fresh.add("checkins", new JsonArray());
                    fresh.addProperty("total", 0);
                    fresh.addProperty("total_ll_km", 0.0);
                    fresh.addProperty("total_claim_km", 0.0);
                    return fresh;
                });
                JsonObject row = new JsonObject();
                row.addProperty("img", "");
                row.add("title", checkin.get("title"));
                row.addProperty("type", 1);
                row.add("time", checkin.get("time"));
                row.add("aid", checkin.get("aid"));
                row.addProperty("ll_km", km);
                row.addProperty("dt", format(dt, DAY));
                row.addProperty("fdt", view(dt));
                row.add("loc", checkin.get("loc"));
                // A check-in another claim took is pending or claimed with that claim; one the asked claim took is selected.
                JsonObject taken = claimOf(server, BackendServer.text(checkin, "aid"));
                String status = taken == null || taken == claim ? "" : BackendServer.text(taken, "status_type");
                row.addProperty("is_claimed", status.equals("2"));
                row.addProperty("is_pending", status.equals("1"));
                row.addProperty("status_text", statusTitle(server, status));
                row.addProperty("status_color", status.isEmpty() ? "" : status.equals("2") ? "#417505" : "#F5A623");
                row.addProperty("claim_km", km);
                row.addProperty("is_selected", taken != null && taken == claim);
                row.addProperty("gen_notes", "");
                day.getAsJsonArray("checkins").add(row);
                day.addProperty("total", day.get("total").getAsInt() + 1);
                day.addProperty("total_ll_km", Math.round((day.get("total_ll_km").getAsDouble() + km) * 100) / 100.0);
                day.addProperty("total_claim_km", Math.round((day.get("total_claim_km").getAsDouble() + km) * 100) / 100.0);
                allKm += km;
                count++;
            }
            JsonObject rules = server.state.getAsJsonObject("km_claim");
            JsonObject response = new JsonObject();
            JsonArray activities = new JsonArray();
            days.values().forEach(activities::add);
            response.add("activities", activities);
            response.addProperty("total", count);
            response.addProperty("total_ll_km", Math.round(allKm * 100) / 100.0);
            response.addProperty("total_claim_km", Math.round(allKm * 100) / 100.0);
            response.add("allow_more_claim", rules.get("allow_more_claim"));
            response.addProperty("date_format", DAY);
            response.addProperty("dt_mob_ft", VIEW_DATE);
            response.addProperty("no_records_text", "No check-ins on this day");
            response.add("min_act_error", error("Select a check-in", "Select at least one check-in to claim"));
            response.add("claim_km_error", error("Claim km", "The claim can't be more than the travelled km"));
            response.add("claim_km_invalid", error("Claim km", "Enter a valid km"));
            response.add("max_claim_km_error", error("Claim km", "A check-in can be claimed for at most "
                    + rules.get("max_claim_km").getAsDouble() + " km"));
            response.add("max_claim_km", rules.get("max_claim_km"));
            return BackendServer.envelope(1, count + " check-ins", response);
        });
    }

    /** Creates (claim null) or updates a reimbursement from the form the app sends. */
    private static JsonObject save(BackendServer server, JsonObject body, JsonObject claim) {
        JsonObject user = server.user("user_id", BackendServer.text(body, "user_id"));
        if (user == null || !allowed(user, "CreateReimbursement")) {
            return BackendServer.envelope(0, "You don't have permission to add reimbursements", null);
        }
        if (claim != null && (server.user("user_id", BackendServer.text(claim, "user_id")) != user
                || !BackendServer.text(claim, "status_type").equals("1"))) {
            return BackendServer.envelope(0, "Only your own pending requests can be edited", null);
        }
        String from = server(BackendServer.text(body, "from_date"));
        String to = server(BackendServer.text(body, "to_date"));
        if (from.isEmpty()) {
            return BackendServer.envelope(0, "Choose the dates of the claim", null);
        }
        if (to.isEmpty() || to.compareTo(from) < 0) {
            to = from;
        }
        JsonArray data = com.google.gson.JsonParser.parseString(BackendServer.text(body, "reimbmt_data").isEmpty()
                ? "[]" : BackendServer.text(body, "reimbmt_data")).getAsJsonArray();
        String now = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US).format(new Date());
        boolean created = claim == null;
        if (created) {
            int id = server.state.get("next_reimbmt_id").getAsInt();
            server.state.addProperty("next_reimbmt_id", id + 1);
            claim = new JsonObject();
            claim.addProperty("reimbmt_id", String.valueOf(id));
            claim.addProperty("user_id", BackendServer.text(body, "user_id"));
            claim.addProperty("status_type", 1);
            claim.addProperty("submitted_time", now);
            JsonArray history = new JsonArray();
            JsonObject step = new JsonObject();
            step.addProperty("user_id", BackendServer.text(body, "user_id"));
            step.addProperty("status_type", 1);
            step.addProperty("feedback", "");
            step.addProperty("time", now);
            history.add(step);
            claim.add("history", history);
            server.state.getAsJsonArray("reimbursements").add(claim);
        }
        claim.addProperty("from_date", from);
        claim.addProperty("to_date", to);
        claim.add("reimbmt_type", body.has("reimbmt_type") && body.get("reimbmt_type").isJsonArray() ? body.get("reimbmt_type") : new JsonArray());
        claim.add("reimbmt_data", data);
        claim.addProperty("amount", amount(data));
        claim.addProperty("updated_time", now);
        return BackendServer.envelope(1, "Reimbursement " + BackendServer.text(claim, "reimbmt_id")
                + (created ? " submitted" : " updated"), null);
    }

    /** Why user may not set status on claim, or null when they may. */
    private static String judge(BackendServer server, JsonObject user, JsonObject claim, String status, String feedback) {
        if (user == null || claim == null) {
            return "Reimbursement not found";
        }
        if (!status.equals("2") && !status.equals("4")) {
            return "Unknown status";
        }
        if (!manages(user, server.user("user_id", BackendServer.text(claim, "user_id")))) {
            return "Only the reporting manager can approve or reject this request";
        }
        if (!BackendServer.text(claim, "status_type").equals("1")) {
            return "This request is already " + statusTitle(server, BackendServer.text(claim, "status_type")).toLowerCase(Locale.ROOT);
        }
        if (status.equals("4") && feedback.trim().isEmpty()) {
            return "Add a note to reject";
        }
        return null;
    }

    private static void setStatus(JsonObject claim, JsonObject user, String status, String feedback) {
        String now = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US).format(new Date());
        claim.addProperty("status_type", Integer.parseInt(status));
        claim.addProperty("updated_time", now);
        JsonObject step = new JsonObject();
        step.addProperty("user_id", BackendServer.text(user.getAsJsonObject("details"), "user_id"));
        step.addProperty("status_type", Integer.parseInt(status));
        step.addProperty("feedback", feedback);
        step.addProperty("time", now);
        claim.getAsJsonArray("history").add(step);
    }

    /**
     * A bulk action's check: which of the asked requests it can take, written to the
     * realtime-database node the app listens on, under the request's token.
     */
    private static void check(BackendServer server, String node, JsonObject body, List<String> asked, List<String> able, String action) {
        Map<String, Object> result = new HashMap<>();
        result.put("token", BackendServer.text(body, "token"));
        result.put("responseCode", 1);
        result.put("all_error", able.isEmpty());
        result.put("show_error", able.size() < asked.size() ? 1 : 0);
        result.put("status_msg", (asked.size() - able.size()) + " of " + asked.size() + " requests can't be " + action);
        result.put("responseMessage", "Are you sure " + able.size() + (able.size() == 1 ? " request" : " requests")
                + " should be " + action + "?");
        result.put("approved_reimbmt", new ArrayList<>(able));
        com.google.firebase.database.FirebaseDatabase.getInstance()
                .getReference(node + "/" + BackendServer.text(body, "cmp_id")).setValue(result);
    }

    /** The pending or approved claim whose KM field took the check-in (its "activities"), or null. */
    private static JsonObject claimOf(BackendServer server, String aid) {
        for (JsonElement claim : server.state.getAsJsonArray("reimbursements")) {
            if (BackendServer.text(claim.getAsJsonObject(), "status_type").equals("4")) {
                continue;
            }
            for (JsonElement field : claim.getAsJsonObject().getAsJsonArray("reimbmt_data")) {
                JsonElement chosen = field.getAsJsonObject().get("activities");
                for (JsonElement activity : chosen != null && chosen.isJsonArray() ? chosen.getAsJsonArray() : new JsonArray()) {
                    if (BackendServer.text(activity.getAsJsonObject(), "aid").equals(aid)) {
                        return claim.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    static JsonObject find(BackendServer server, String id) {
        for (JsonElement claim : server.state.getAsJsonArray("reimbursements")) {
            if (BackendServer.text(claim.getAsJsonObject(), "reimbmt_id").equals(id)) {
                return claim.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user and the users who report to them. */
    private static List<JsonObject> team(BackendServer server, JsonObject user) {
        List<JsonObject> team = new ArrayList<>();
        for (JsonElement member : server.state.getAsJsonArray("users")) {
            if (member.getAsJsonObject() == user || manages(user, member.getAsJsonObject())) {
                team.add(member.getAsJsonObject());
            }
        }
        return team;
    }

    private static boolean manages(JsonObject manager, JsonObject user) {
        String phone = BackendServer.text(manager.getAsJsonObject("details"), "phone");
        return user != null && user != manager && BackendServer.text(user.getAsJsonObject("details"), "reporting_manager_phone").equals(phone);
    }

    private static boolean allowed(JsonObject user, String permission) {
        for (JsonElement entry : user.getAsJsonObject("details").getAsJsonArray("permissions")) {
            if (BackendServer.text(entry.getAsJsonObject(), "name").equals(permission)) {
                return BackendServer.text(entry.getAsJsonObject(), "value").equals("1");
            }
        }
        return false;
    }

    private static boolean inLocations(BackendServer server, String user, List<String> locations) {
        for (JsonElement location : server.state.getAsJsonArray("reimbmt_locations")) {
            JsonObject place = location.getAsJsonObject();
            if (locations.contains(BackendServer.text(place, "loc_id")) && place.getAsJsonArray("users").contains(new com.google.gson.JsonPrimitive(user))) {
                return true;
            }
        }
        return false;
    }

    /** The ids of a filter the app sends as a JSON array, or as "" for none. */
    private static List<String> ids(JsonElement value) {
        List<String> ids = new ArrayList<>();
        if (value != null && value.isJsonPrimitive() && value.getAsString().trim().startsWith("[")) {
            value = com.google.gson.JsonParser.parseString(value.getAsString());
        }
        if (value != null && value.isJsonArray()) {
            value.getAsJsonArray().forEach(id -> ids.add(id.getAsString()));
        }
        return ids;
    }

    /** The form's fields as the detail's rows, its number fields as the expenses. */
    private static void fields(JsonArray data, JsonArray form, JsonArray expenses) {
        for (JsonElement entry : data) {
            JsonObject field = entry.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("child", 0);
            row.addProperty("name", BackendServer.text(field, "field_name"));
            row.addProperty("field_type", BackendServer.text(field, "field_type"));
            row.add("value", field.has("value") ? field.get("value") : new com.google.gson.JsonPrimitive(""));
            form.add(row);
            if (BackendServer.text(field, "field_type").equals("number")) {
                JsonObject expense = new JsonObject();
                expense.addProperty("expense_name", BackendServer.text(field, "field_name"));
                expense.addProperty("expense_value", money(number(BackendServer.text(field, "value"))));
                expenses.add(expense);
            }
            if (field.has("form") && field.get("form").isJsonArray()) {
                fields(field.getAsJsonArray("form"), form, expenses);
            }
        }
    }

    /** The claim's amount: the sum of the form's number fields. */
    private static double amount(JsonArray data) {
        double sum = 0;
        for (JsonElement entry : data) {
            JsonObject field = entry.getAsJsonObject();
            if (BackendServer.text(field, "field_type").equals("number")) {
                sum += number(BackendServer.text(field, "value"));
            }
            if (field.has("form") && field.get("form").isJsonArray()) {
                sum += amount(field.getAsJsonArray("form"));
            }
        }
        return sum;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    private static String statusTitle(BackendServer server, String type) {
        for (JsonElement status : server.state.getAsJsonArray("reimbmt_statuses")) {
            if (BackendServer.text(status.getAsJsonObject(), "reimbmt_status_type").equals(type)) {
                return BackendServer.text(status.getAsJsonObject(), "reimbmt_status_title");
            }
        }
        return "";
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static JsonObject error(String title, String text) {
        JsonObject error = new JsonObject();
        error.addProperty("error", text);
        error.addProperty("title", title);
        return error;
    }

    /** A date in the server's form (yyyy-MM-dd) from the forms the app may send, or "". */
    private static String server(String date) {
        for (String form : new String[]{SERVER_DATE, VIEW_DATE, "dd-MM-yyyy", "dd/MM/yyyy"}) {
            try {
                SimpleDateFormat parser = new SimpleDateFormat(form, Locale.US);
                parser.setLenient(false);
                return new SimpleDateFormat(SERVER_DATE, Locale.US).format(parser.parse(date.trim()));
            } catch (ParseException ex) {
                // the next form
            }
        }
        return "";
    }

    private static String view(String date) {
        return format(date, VIEW_DATE);
    }

    /** A yyyy-MM-dd date in another form. */
    private static String format(String date, String form) {
        try {
            return new SimpleDateFormat(form, Locale.US).format(new SimpleDateFormat(SERVER_DATE, Locale.US).parse(date));
        } catch (ParseException ex) {
            return date;
        }
    }

    /**
     * The check-ins a KM claim can pick from: km_checkins of the seed, and the sessions of state
     * "attendance" that have a check-out place, in the same shape (their day and time in the
     * request's timezone).
     */
    private static List<JsonObject> kmCheckins(BackendServer server, JsonObject body) {
        List<JsonObject> checkins = new ArrayList<>();
        server.state.getAsJsonArray("km_checkins").forEach(checkin -> checkins.add(checkin.getAsJsonObject()));
        ZoneId zone;
        try {
            zone = ZoneId.of(BackendServer.text(body, "timezone"));
        } catch (RuntimeException e) {
            zone = ZoneOffset.UTC;
        }
        for (JsonElement entry : server.state.getAsJsonArray("attendance")) {
            JsonObject session = entry.getAsJsonObject();
            if (BackendServer.text(session, "co_latitude").isEmpty()) {
                continue;
            }
            ZonedDateTime in = LocalDateTime.parse(BackendServer.text(session, "checkin_ts"),
                    DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss", Locale.US))
                    .atZone(ZoneOffset.UTC).withZoneSameInstant(zone);
            JsonObject checkin = new JsonObject();
            checkin.addProperty("aid", BackendServer.text(session, "activity_id"));
            checkin.addProperty("user_id", BackendServer.text(session, "user_id"));
            checkin.addProperty("dt", in.toLocalDate().toString());
            checkin.addProperty("time", in.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US)));
            checkin.addProperty("title", "Check in");
            checkin.addProperty("loc", BackendServer.text(session, "ci_location_text"));
            checkin.addProperty("in_lat", Double.parseDouble(BackendServer.text(session, "latitude")));
            checkin.addProperty("in_lng", Double.parseDouble(BackendServer.text(session, "longitude")));
            checkin.addProperty("out_lat", Double.parseDouble(BackendServer.text(session, "co_latitude")));
            checkin.addProperty("out_lng", Double.parseDouble(BackendServer.text(session, "co_longitude")));
            checkins.add(checkin);
        }
        return checkins;
    }

    /** Kilometres between a check-in's place and its check-out's. */
    private static double distance(JsonObject checkin) {
        double lat1 = Math.toRadians(checkin.get("in_lat").getAsDouble());
        double lat2 = Math.toRadians(checkin.get("out_lat").getAsDouble());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(checkin.get("out_lng").getAsDouble() - checkin.get("in_lng").getAsDouble());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
