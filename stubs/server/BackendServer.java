/*
 * Stand-in for the app's own backend, which can't be had here: a small working replacement that
 * listens on 127.0.0.1 only and answers the paths the app calls under each base URL's path
 * (mobile-v5/, rewrite-v3/, task-v5/, admin-rewrite/, admin-panel-rewrite/, admin-v3/), in the
 * JSON envelope the app's model classes parse, computed from the request and its own state. The
 * state starts from data.json beside this file. What only an SMS or an e-mail would carry (the
 * one-time code, the device PIN) goes to its log.
 *
 * Run: java -cp <test class path> backend.BackendServer [port]   (0 picks a free port)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class BackendServer {

    /** Where the seed data lives when no other file is given. */
    public static final Path DATA = Paths.get("stubs", "server", "data.json");

    final JsonObject state;
    private final Path data;
    final Map<String, Function<JsonObject, JsonObject>> routes = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    private final List<String> log = new ArrayList<>();
    private HttpServer http;

    public BackendServer(Path data) throws IOException {
        this.data = data;
        state = JsonParser.parseString(new String(Files.readAllBytes(data), StandardCharsets.UTF_8)).getAsJsonObject();
        state.add("devices", new JsonObject());
        state.add("otps", new JsonObject());
        state.add("tokens", new JsonObject());
        state.add("events", new JsonArray());
        routes.put("device/status", this::deviceStatus);
        routes.put("device/requestOTP", this::requestOtp);
        routes.put("device/verifyOTP", this::verifyOtp);
        routes.put("device/verifyPIN", this::verifyPin);
        routes.put("device/requestPIN/", this::requestPin);
        routes.put("generateToken", this::generateToken);
        routes.put("log/events", this::logEvents);
        // Each part of the app adds its paths from a class of its own beside this one.
        Tracking.add(this);
        Leads.add(this);
        Tasks.add(this);
        Attendance.add(this);
        Account.add(this);
        Reimbursements.add(this);
        Forms.add(this);
        Approvals.add(this);
        Customers.add(this);
        Team.add(this);
        Settings.add(this);
    }

    /** Starts listening on 127.0.0.1; port 0 picks a free one. */
    public BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        say("listening on http://127.0.0.1:" + port());
        return this;
    }

    /**
     * Adds a handler for the requests of a path that are its part's (mine), handing the others on to
     * the handler the path had before, if any.
     */
    void chain(String path, java.util.function.Predicate<JsonObject> mine, Function<JsonObject, JsonObject> handler) {
        Function<JsonObject, JsonObject> before = routes.get(path);
        routes.put(path, body -> before == null || mine.test(body) ? handler.apply(body) : before.apply(body));
    }

    /** Adds the top-level entries of a part's own seed file, found beside the data file. */
    void seed(String file) throws IOException {
        JsonObject part = JsonParser.parseString(new String(Files.readAllBytes(data.resolveSibling(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        part.entrySet().forEach(entry -> state.add(entry.getKey(), entry.getValue()));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The lines this server has logged, the one-time codes among them. */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    public static void main(String[] args) throws IOException {
        new BackendServer(DATA).start(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
    }

    synchronized void say(String line) {
        log.add(line);
        System.out.println("[server] " + line);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // The first segment is the base URL's path (mobile-v5, rewrite-v3, ...).
        String route = path.replaceFirst("^/[^/]+/", "");
        JsonObject body = new JsonObject();
        byte[] raw = read(exchange.getRequestBody());
        String text = new String(raw, StandardCharsets.UTF_8);
        if (text.trim().startsWith("{")) {
            body = JsonParser.parseString(text).getAsJsonObject();
        } else if (text.trim().startsWith("[")) {
            // A batch is posted as a JSON array; its handler reads it under "batch".
            body.add("batch", JsonParser.parseString(text));
            body.add("items", JsonParser.parseString(text));
        } else if (raw.length > 0) {
            // Any other body (a multipart upload) goes to the path as it came: its text, its type
            // and its bytes.
            body.addProperty("form", text);
            body.addProperty("content_type", String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
            body.addProperty("raw", java.util.Base64.getEncoder().encodeToString(raw));
        }
        Function<JsonObject, JsonObject> handler = routes.get(route);
        // Values in the path after a known path (reimbmt/meta/{cmp}/{user}, customer/list/1/501/101/task)
        // reach that path's handler as "path"; the known path may be added with a trailing slash.
        for (String head = route; handler == null && head.contains("/"); ) {
            head = head.substring(0, head.lastIndexOf('/'));
            handler = routes.containsKey(head) ? routes.get(head) : routes.get(head + "/");
            if (handler != null) {
                body.addProperty("path", route.substring(head.length() + 1));
            }
        }
        JsonObject answer;
        int status = 200;
        if (handler == null) {
            status = 404;
            answer = envelope(0, "Unknown path " + route, null);
        } else {
            synchronized (this) {
                // The user the request's token (its authorization header) was generated for.
                String token = exchange.getRequestHeaders().getFirst("authorization");
                if (token != null && state.getAsJsonObject("tokens").has(token)) {
                    body.addProperty("token_user", text(state.getAsJsonObject("tokens"), token));
                }
                answer = handler.apply(body);
            }
        }
        say(exchange.getRequestMethod() + " " + path + " -> " + answer.get("responseCode"));
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static JsonObject envelope(int code, String message, JsonElement response) {
        JsonObject answer = new JsonObject();
        answer.addProperty("responseCode", code);
        answer.addProperty("responseMessage", message);
        answer.addProperty("responseStatus", code == 1 ? "Success" : "Failure");
        answer.addProperty("showMessage", code != 1);
        answer.add("response", response == null ? new JsonObject() : response);
        return answer;
    }

    static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /**
     * The user whose details hold value under key ("phone" or "user_id"), or null. Phone numbers
     * match on their digits, as the sign-in screen sends them formatted ("+447911 123457").
     */
    JsonObject user(String key, String value) {
        for (JsonElement user : state.getAsJsonArray("users")) {
            String held = text(user.getAsJsonObject().getAsJsonObject("details"), key);
            if (key.equals("phone") ? digits(held).equals(digits(value)) : held.equals(value)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    static String digits(String phone) {
        return phone.replaceAll("[^0-9]", "");
    }

    private boolean deviceKnown(JsonObject user, String deviceId) {
        String id = text(user.getAsJsonObject("details"), "user_id");
        JsonObject devices = state.getAsJsonObject("devices");
        return devices.has(id) && text(devices, id).equals(deviceId);
    }

    /** The device/status, verifyOTP and verifyPIN answer: the statuses and the user's details. */
    private JsonObject deviceAnswer(JsonObject user, int deviceStatus, int pinStatus, int otpStatus) {
        JsonObject response = new JsonObject();
        response.addProperty("deviceStatus", deviceStatus);
        response.addProperty("pinStatus", pinStatus);
        response.addProperty("otpStatus", otpStatus);
        response.add("userDetails", user.getAsJsonObject("details"));
        return response;
    }

    private JsonObject deviceStatus(JsonObject body) {
        JsonObject user = user("user_id", text(body, "user_id"));
        if (user == null || !digits(text(user.getAsJsonObject("details"), "phone")).equals(digits(text(body, "phone")))) {
            return envelope(0, "User not found", null);
        }
        if (!deviceKnown(user, text(body, "device_id"))) {
            return envelope(0, "This device is not set up for your account", deviceAnswer(user, 0, 0, 1));
        }
        return envelope(1, "Device verified", deviceAnswer(user, 1, 1, 1));
    }

    private JsonObject requestOtp(JsonObject body) {
        String phone = text(body, "phone");
        JsonObject user = user("phone", phone);
        JsonObject response = new JsonObject();
        response.addProperty("phone", phone);
        response.addProperty("old_user", user == null ? 0 : 1);
        if (user == null) {
            response.addProperty("user_type", 4);
            response.addProperty("user_id", 0);
            response.addProperty("cmp_id", 0);
            return envelope(1, "This mobile number is not registered. Please contact your admin.", response);
        }
        JsonObject details = user.getAsJsonObject("details");
        String otp = String.format("%04d", random.nextInt(10000));
        state.getAsJsonObject("otps").addProperty(digits(phone), otp);
        say("SMS to " + phone + ": your one-time code is " + otp);
        response.addProperty("user_type", Integer.parseInt(text(details, "user_type")));
        response.addProperty("user_id", Integer.parseInt(text(details, "user_id")));
        response.addProperty("cmp_id", Integer.parseInt(text(details, "cmp_id")));
        return envelope(1, "OTP sent to " + phone, response);
    }

    private JsonObject verifyOtp(JsonObject body) {
        String phone = text(body, "phone");
        JsonObject user = user("phone", phone);
        JsonObject otps = state.getAsJsonObject("otps");
        if (user == null || !otps.has(digits(phone)) || !text(otps, digits(phone)).equals(text(body, "otp"))) {
            return envelope(0, "The code you entered is not correct", null);
        }
        otps.remove(digits(phone));
        if (deviceKnown(user, text(body, "device_id"))) {
            return envelope(1, "Verified", deviceAnswer(user, 1, 1, 1));
        }
        // A new device needs the user's PIN before it is set up.
        return envelope(1, "Enter your device PIN", deviceAnswer(user, 0, 0, 1));
    }

    private JsonObject verifyPin(JsonObject body) {
        JsonObject user = user("phone", text(body, "phone"));
        if (user == null) {
            return envelope(0, "User not found", null);
        }
        if (!text(user, "pin").equals(text(body, "pin"))) {
            JsonObject response = deviceAnswer(user, 0, 0, 1);
            return envelope(1, "The PIN you entered is not correct", response);
        }
        String id = text(user.getAsJsonObject("details"), "user_id");
        state.getAsJsonObject("devices").addProperty(id, text(body, "device_id"));
        return envelope(1, "Device set up", deviceAnswer(user, 1, 1, 1));
    }

    private JsonObject requestPin(JsonObject body) {
        JsonObject user = user("user_id", text(body, "user_id"));
        if (user == null) {
            return envelope(0, "User not found", null);
        }
        String email = text(user.getAsJsonObject("details"), "email");
        say("E-mail to " + email + ": your device PIN is " + text(user, "pin"));
        return envelope(1, "Your device PIN has been sent to " + email, null);
    }

    private JsonObject generateToken(JsonObject body) {
        if (user("user_id", text(body, "user_id")) == null) {
            return envelope(0, "User not found", null);
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        state.getAsJsonObject("tokens").addProperty(token.toString(), text(body, "user_id"));
        return envelope(1, "Token generated", new com.google.gson.JsonPrimitive(token.toString()));
    }

    private JsonObject logEvents(JsonObject body) {
        state.getAsJsonArray("events").add(body);
        return envelope(1, "Events saved", null);
    }
}
