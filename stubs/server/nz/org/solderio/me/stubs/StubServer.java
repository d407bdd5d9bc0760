/*
 * STAND-IN for the app's REST server, which can't be had here: a small HTTP server on this
 * machine's loopback address. It starts from its seed file (stub-seed.json: an organisation, users
 * with their passwords, clients, jobs, an electrical test, notifications), keeps in memory what the app sends, and
 * answers each path the app calls with the JSON its callbacks read. Errors are
 * {"error": "..."} with a status other than 200. It also answers the one route the push SDK needs
 * to save an installation.
 */
package nz.org.solderio.me.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    private static final String API = "/api/v1/";
    private static final String PARSE = "/parse/";
    private static final Pattern TEST_PATH = Pattern.compile("jobs/([^/]+)/([a-z_]+)_electrical_tests(?:/([^/]+))?");
    private static final Map<String, String> TEST_TYPES = new LinkedHashMap<>();

    static {
        TEST_TYPES.put("visual_inspection", "VisualInspectionElectricalTest");
        TEST_TYPES.put("mains", "MainsElectricalTest");
        TEST_TYPES.put("earth_continuity", "EarthContinuityElectricalTest");
        TEST_TYPES.put("insulation_resistance", "InsulationResistanceElectricalTest");
        TEST_TYPES.put("circuit_polarity", "CircuitPolarityElectricalTest");
        TEST_TYPES.put("circuit_connection", "CircuitConnectionElectricalTest");
        TEST_TYPES.put("fault_loop_impedance", "FaultLoopImpedanceElectricalTest");
        TEST_TYPES.put("rcd", "RcdElectricalTest");
        TEST_TYPES.put("phase_rotation", "PhaseRotationElectricalTest");
    }

    /** What the server holds, each kind by id in the order it was added. */
    public final Map<String, JsonObject> organisations = new LinkedHashMap<>();
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    public final Map<String, JsonObject> clients = new LinkedHashMap<>();
    public final Map<String, JsonObject> jobs = new LinkedHashMap<>();
    public final Map<String, JsonObject> notifications = new LinkedHashMap<>();
    public final Map<String, JsonObject> risks = new LinkedHashMap<>();
    public final Map<String, JsonObject> riskControls = new LinkedHashMap<>();
    public final Map<String, JsonObject> meetings = new LinkedHashMap<>();
    public final Map<String, JsonObject> tests = new LinkedHashMap<>();
    public final List<JsonObject> reports = new ArrayList<>();
    public final List<JsonObject> installations = new ArrayList<>();
    /** Every request as "METHOD path", for tests to read. */
    public final List<String> requests = new ArrayList<>();

    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, String> fileTypes = new LinkedHashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    public static StubServer start() throws IOException {
        StubServer stub = new StubServer();
        stub.seed();
        stub.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        stub.server.createContext("/", stub::handle);
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return host() + API;
    }

    public String parseUrl() {
        return host() + PARSE;
    }

    private String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Forgets what the app sent and starts again from the seed file. Sessions stay signed in, so a
     * request still under way from before is not refused.
     */
    public synchronized void reset() throws IOException {
        for (Map<String, JsonObject> kind : List.of(organisations, users, clients, jobs, notifications, risks,
                riskControls, meetings, tests)) {
            kind.clear();
        }
        reports.clear();
        installations.clear();
        requests.clear();
        files.clear();
        fileTypes.clear();
        seed();
    }

    private void seed() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-seed.json")) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            load(seed, "organisations", organisations);
            load(seed, "users", users);
            load(seed, "clients", clients);
            load(seed, "jobs", jobs);
            load(seed, "notifications", notifications);
            load(seed, "tests", tests);
        }
    }

    private static void load(JsonObject seed, String key, Map<String, JsonObject> into) {
        if (seed.has(key)) {
            for (JsonElement element : seed.getAsJsonArray(key)) {
                into.put(element.getAsJsonObject().get("id").getAsString(), element.getAsJsonObject());
            }
        }
    }

    private static final class Reply {
        final int status;
        final String body;
        final String contentType;
        final byte[] bytes;

        Reply(int status, Object body, Gson gson) {
            this.status = status;
            this.body = gson.toJson(body);
            this.contentType = "application/json";
            this.bytes = null;
        }

        Reply(byte[] bytes, String contentType) {
            this.status = 200;
            this.body = null;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        byte[] raw = exchange.getRequestBody().readAllBytes();
        Reply reply;
        synchronized (this) {
            requests.add(method + " " + path);
            try {
                JsonObject body = raw.length == 0 ? new JsonObject()
                        : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
                if (path.startsWith(API)) {
                    reply = api(method, path.substring(API.length()), body,
                            exchange.getRequestHeaders().getFirst("Authorization"));
                } else if (path.startsWith(PARSE)) {
                    reply = parse(method, path.substring(PARSE.length()), body);
                } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                    reply = new Reply(files.get(path.substring(7)), fileTypes.get(path.substring(7)));
                } else {
                    throw new Failure(404, "Not found");
                }
            } catch (Failure failure) {
                reply = error(failure.status, failure.getMessage());
            } catch (RuntimeException e) {
                reply = error(400, "Bad request");
            }
        }
        byte[] out = reply.bytes != null ? reply.bytes : reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply error(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return new Reply(status, error, gson);
    }

    private Reply ok(Object body) {
        return new Reply(200, body, gson);
    }

    private Reply api(String method, String path, JsonObject body, String token) {
        if (method.equals("POST") && path.equals("sign_in/")) {
            return signIn(body.getAsJsonObject("user"));
        }
        if (method.equals("POST") && path.equals("password/reset/")) {
            return resetPassword(body);
        }
        String userId = token == null ? null : tokens.get(token);
        if (userId == null) {
            throw new Failure(401, "You need to sign in or sign up before continuing.");
        }
        JsonObject me = users.get(userId);
        String[] parts = path.split("/");
        Matcher test = TEST_PATH.matcher(path);

        if (method.equals("DELETE") && path.equals("sign_out/")) {
            tokens.remove(token);
            return ok(new JsonObject());
        }
        if (parts[0].equals("users") && parts.length == 2) {
            JsonObject user = find(users, parts[1], "User");
            if (method.equals("PUT")) {
                if (!parts[1].equals(userId)) {
                    throw new Failure(403, "You can only change your own profile");
                }
                updateUser(user, body.getAsJsonObject("user"));
            }
            return ok(userJson(user));
        }
        if (parts[0].equals("organisations") && parts.length >= 3) {
            if (!parts[1].equals(str(me, "organisation_id"))) {
                throw new Failure(403, "Not your organisation");
            }
            if (parts[2].equals("users") && method.equals("GET")) {
                JsonArray list = new JsonArray();
                for (JsonObject user : users.values()) {
                    if (parts[1].equals(str(user, "organisation_id"))) {
                        list.add(userJson(user));
                    }
                }
                return ok(list);
            }
            if (parts[2].equals("clients")) {
                return clients(method, parts, body.getAsJsonObject("client"));
            }
        }
        if (parts[0].equals("notifications") && method.equals("GET")) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject notification : notifications.values()) {
                if (userId.equals(str(notification, "user_id"))) {
                    mine.add(notification);
                }
            }
            mine.sort((a, b) -> str(b, "date").compareTo(str(a, "date")));
            return ok(mine);
        }
        if (test.matches() && !test.group(2).equals("")) {
            return electricalTest(method, test.group(1), test.group(2), test.group(3),
                    body.getAsJsonObject(test.group(2) + "_electrical_test"), userId);
        }
        if (parts[0].equals("jobs")) {
            return jobsPath(method, parts, body, userId);
        }
        if (parts[0].equals("risks") && parts.length >= 3 && parts[2].equals("risk_controls")) {
            JsonObject risk = find(risks, parts[1], "Risk");
            if (method.equals("GET") && parts.length == 3) {
                return ok(controlsOf(str(risk, "id")));
            }
            JsonObject sent = body.getAsJsonObject("risk_control");
            if (parts.length == 4) {
                find(riskControls, parts[3], "Risk control");
                sent.addProperty("id", parts[3]);
            }
            return ok(saveControl(str(risk, "id"), sent, userId));
        }
        throw new Failure(404, "Not found");
    }

    private Reply signIn(JsonObject credentials) {
        for (JsonObject user : users.values()) {
            if (str(user, "email").equalsIgnoreCase(str(credentials, "email"))
                    && str(user, "password").equals(str(credentials, "password"))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, str(user, "id"));
                JsonObject answer = userJson(user);
                answer.addProperty("authentication_token", token);
                return ok(answer);
            }
        }
        throw new Failure(401, "Invalid email or password.");
    }

    private Reply resetPassword(JsonObject body) {
        JsonObject user = body.has("user") ? body.getAsJsonObject("user") : body;
        for (JsonObject stored : users.values()) {
            if (str(stored, "email").equalsIgnoreCase(str(user, "email"))) {
                return ok(new JsonObject());
            }
        }
        throw new Failure(404, "Email not found");
    }

    private void updateUser(JsonObject user, JsonObject sent) {
        for (String key : new String[]{"first_name", "last_name", "email", "phone_number", "category",
                "registration_number"}) {
            if (sent.has(key) && !sent.get(key).isJsonNull()) {
                user.add(key, sent.get(key));
            }
        }
        if (sent.has("profile_image") && !sent.get("profile_image").isJsonNull()) {
            String url = keepFile(sent.get("profile_image").getAsString(), "image/jpeg");
            user.addProperty("profile_image_url", url);
            user.addProperty("profile_image_thumb_url", url);
        }
    }

    private Reply clients(String method, String[] parts, JsonObject sent) {
        if (method.equals("GET") && parts.length == 3) {
            JsonArray list = new JsonArray();
            for (JsonObject client : clients.values()) {
                if (parts[1].equals(str(client, "organisation_id"))) {
                    list.add(client);
                }
            }
            return ok(list);
        }
        if (method.equals("POST") && parts.length == 3) {
            String id = sent.has("id") ? sent.get("id").getAsString() : UUID.randomUUID().toString();
            sent.addProperty("id", id);
            sent.addProperty("organisation_id", parts[1]);
            clients.put(id, sent);
            return ok(sent);
        }
        if (method.equals("PUT") && parts.length == 4) {
            JsonObject client = find(clients, parts[3], "Client");
            for (Map.Entry<String, JsonElement> field : sent.entrySet()) {
                if (!field.getKey().equals("id")) {
                    client.add(field.getKey(), field.getValue());
                }
            }
            return ok(client);
        }
        throw new Failure(404, "Not found");
    }

    private Reply jobsPath(String method, String[] parts, JsonObject body, String userId) {
        if (parts.length == 1) {
            if (method.equals("GET")) {
                JsonArray list = new JsonArray();
                for (JsonObject job : jobs.values()) {
                    if (isOnJob(job, userId)) {
                        list.add(jobJson(job));
                    }
                }
                return ok(list);
            }
            if (method.equals("POST")) {
                JsonObject sent = body.getAsJsonObject("job");
                String id = sent.has("id") && !sent.get("id").isJsonNull() ? sent.get("id").getAsString()
                        : UUID.randomUUID().toString();
                JsonObject job = new JsonObject();
                job.addProperty("id", id);
                job.addProperty("owner_id", userId);
                job.addProperty("date", sent.has("date") ? str(sent, "date") : now());
                job.add("user_ids", new JsonArray());
                applyJob(job, sent, userId);
                jobs.put(id, job);
                return ok(jobJson(job));
            }
        }
        JsonObject job = find(jobs, parts[1], "Job");
        if (parts.length == 2) {
            if (method.equals("PUT")) {
                applyJob(job, body.getAsJsonObject("job"), userId);
            }
            return ok(jobJson(job));
        }
        String jobId = str(job, "id");
        switch (parts[2]) {
            case "reports":
                body.addProperty("job_id", jobId);
                reports.add(body);
                return ok(new JsonObject());
            case "electrical_tests": {
                JsonArray list = new JsonArray();
                for (JsonObject stored : tests.values()) {
                    if (jobId.equals(str(stored, "job_id"))) {
                        list.add(testJson(stored));
                    }
                }
                return ok(list);
            }
            case "risks":
                return risksPath(method, parts, body.getAsJsonObject("risk"), jobId, userId);
            case "meetings":
                return meetingsPath(method, parts, body.getAsJsonObject("meeting"), jobId, userId);
            default:
                throw new Failure(404, "Not found");
        }
    }

    private void applyJob(JsonObject job, JsonObject sent, String userId) {
        if (sent.has("reference_code") && !sent.get("reference_code").isJsonNull()) {
            String code = str(sent, "reference_code");
            String organisation = str(users.get(str(job, "owner_id")), "organisation_id");
            for (JsonObject other : jobs.values()) {
                if (other != job && code.equalsIgnoreCase(str(other, "reference_code"))
                        && organisation.equals(str(users.get(str(other, "owner_id")), "organisation_id"))) {
                    throw new Failure(400, "{\"reference_code\":[\"has already been taken\"]}");
                }
            }
            job.addProperty("reference_code", code);
        }
        for (String key : new String[]{"status", "client_id", "date"}) {
            if (sent.has(key) && !sent.get(key).isJsonNull()) {
                job.add(key, sent.get(key));
            }
        }
        if (sent.has("user_ids") && sent.get("user_ids").isJsonArray()) {
            JsonArray ids = sent.getAsJsonArray("user_ids").deepCopy();
            if (!ids.contains(job.get("owner_id"))) {
                ids.add(job.get("owner_id"));
            }
            job.add("user_ids", ids);
        }
    }

    private Reply risksPath(String method, String[] parts, JsonObject sent, String jobId, String userId) {
        if (parts.length == 3 || parts[3].isEmpty()) {
            if (method.equals("GET")) {
                JsonArray list = new JsonArray();
                for (JsonObject risk : risks.values()) {
                    if (jobId.equals(str(risk, "job_id"))) {
                        list.add(riskJson(risk));
                    }
                }
                return ok(list);
            }
            String id = sent.has("id") ? str(sent, "id") : UUID.randomUUID().toString();
            JsonObject risk = new JsonObject();
            risk.addProperty("id", id);
            risk.addProperty("job_id", jobId);
            risk.addProperty("owner_id", userId);
            risks.put(id, risk);
            applyRisk(risk, sent, userId);
            return ok(riskJson(risk));
        }
        JsonObject risk = find(risks, parts[3], "Risk");
        if (method.equals("PUT")) {
            applyRisk(risk, sent, userId);
        }
        return ok(riskJson(risk));
    }

    private void applyRisk(JsonObject risk, JsonObject sent, String userId) {
        for (Map.Entry<String, JsonElement> field : sent.entrySet()) {
            String key = field.getKey();
            if (key.equals("image")) {
                if (!field.getValue().isJsonNull()) {
                    risk.addProperty("image_url", keepFile(field.getValue().getAsString(), "image/jpeg"));
                }
            } else if (key.equals("risk_controls_attributes")) {
                if (field.getValue().isJsonArray()) {
                    for (JsonElement control : field.getValue().getAsJsonArray()) {
                        saveControl(str(risk, "id"), control.getAsJsonObject().deepCopy(), userId);
                    }
                }
            } else if (!key.equals("id") && !key.equals("job_id") && !key.equals("owner_id")) {
                risk.add(key, field.getValue());
            }
        }
        if (!risk.has("date")) {
            risk.addProperty("date", now());
        }
    }

    private JsonObject saveControl(String riskId, JsonObject sent, String userId) {
        String id = sent.has("id") && !sent.get("id").isJsonNull() ? str(sent, "id") : UUID.randomUUID().toString();
        if ("true".equals(str(sent, "_destroy")) || "1".equals(str(sent, "_destroy"))) {
            riskControls.remove(id);
            return sent;
        }
        JsonObject control = riskControls.get(id);
        if (control == null) {
            control = new JsonObject();
            control.addProperty("id", id);
            control.addProperty("risk_id", riskId);
            control.addProperty("owner_id", userId);
            riskControls.put(id, control);
        }
        if ("true".equals(str(sent, "_destroy_attachment")) || "1".equals(str(sent, "_destroy_attachment"))) {
            control.remove("attachment_url");
            control.remove("attachment_thumb_url");
            control.remove("attachment_content_type");
        }
        for (String key : new String[]{"category", "full_description"}) {
            if (sent.has(key) && !sent.get(key).isJsonNull()) {
                control.add(key, sent.get(key));
            }
        }
        keepAttachment(control, sent);
        return control;
    }

    private Reply meetingsPath(String method, String[] parts, JsonObject sent, String jobId, String userId) {
        if (parts.length == 3) {
            if (method.equals("GET")) {
                JsonArray list = new JsonArray();
                for (JsonObject meeting : meetings.values()) {
                    if (jobId.equals(str(meeting, "job_id"))) {
                        list.add(meetingJson(meeting));
                    }
                }
                return ok(list);
            }
            String id = sent.has("id") ? str(sent, "id") : UUID.randomUUID().toString();
            JsonObject meeting = new JsonObject();
            meeting.addProperty("id", id);
            meeting.addProperty("job_id", jobId);
            meeting.addProperty("owner_id", userId);
            meetings.put(id, meeting);
            applyMeeting(meeting, sent);
            return ok(meetingJson(meeting));
        }
        JsonObject meeting = find(meetings, parts[3], "Meeting");
        if (method.equals("PUT")) {
            applyMeeting(meeting, sent);
        }
        return ok(meetingJson(meeting));
    }

    private void applyMeeting(JsonObject meeting, JsonObject sent) {
        for (String key : new String[]{"title", "category", "category_name", "date", "notes", "attendee_ids"}) {
            if (sent.has(key) && !sent.get(key).isJsonNull()) {
                meeting.add(key, sent.get(key));
            }
        }
        keepAttachment(meeting, sent);
    }

    private void keepAttachment(JsonObject into, JsonObject sent) {
        if (sent.has("attachment") && !sent.get("attachment").isJsonNull()) {
            // The type is the one sent, else the one a data URI ("data:TYPE;base64,...") names.
            String data = str(sent, "attachment");
            String type = str(sent, "attachment_content_type");
            if (type.isEmpty()) {
                type = data.startsWith("data:") && data.contains(";base64,")
                        ? data.substring("data:".length(), data.indexOf(";base64,")) : "application/octet-stream";
            }
            String url = keepFile(data, type);
            into.addProperty("attachment_url", url);
            into.addProperty("attachment_thumb_url", url);
            into.addProperty("attachment_content_type", type);
        }
    }

    private Reply electricalTest(String method, String jobId, String kind, String testId, JsonObject sent,
                                 String userId) {
        String type = TEST_TYPES.get(kind);
        if (type == null || method.equals("GET") || method.equals("DELETE")) {
            throw new Failure(404, "Not found");
        }
        find(jobs, jobId, "Job");
        JsonObject test;
        if (testId == null) {
            if (!method.equals("POST")) {
                throw new Failure(404, "Not found");
            }
            String id = sent.has("id") ? str(sent, "id") : UUID.randomUUID().toString();
            test = new JsonObject();
            test.addProperty("id", id);
            test.addProperty("job_id", jobId);
            test.addProperty("owner_id", userId);
            test.addProperty("type", type);
            tests.put(id, test);
        } else {
            test = find(tests, testId, "Electrical test");
            if (!type.equals(str(test, "type"))) {
                throw new Failure(404, "Electrical test not found");
            }
        }
        test.addProperty("date", sent.has("date") ? str(sent, "date") : now());
        test.add("data", sent.has("data") ? sent.get("data") : new JsonObject());
        return ok(testJson(test));
    }

    private Reply parse(String method, String path, JsonObject body) {
        // Request headers are not read here, whereas Parse Server refuses a request without a
        // valid application id. A PUT also appends another entry for any id instead of changing a
        // stored installation, where Parse Server answers an unknown object with 404.
        if (path.startsWith("classes/_Installation") && (method.equals("POST") || method.equals("PUT"))) {
            String id = path.length() > "classes/_Installation/".length()
                    ? path.substring("classes/_Installation/".length()) : UUID.randomUUID().toString().substring(0, 10);
            body.addProperty("objectId", id);
            installations.add(body);
            JsonObject answer = new JsonObject();
            answer.addProperty("objectId", id);
            // Creation is answered with status 200 here, whereas Parse Server answers a newly
            // created object with 201 Created.
            answer.addProperty(method.equals("POST") ? "createdAt" : "updatedAt", now());
            return ok(answer);
        }
        throw new Failure(404, "Not found");
    }

    // ---- answers, built from what the server holds ----

    public JsonObject userJson(JsonObject user) {
        JsonObject answer = user.deepCopy();
        answer.remove("password");
        JsonObject organisation = organisations.get(str(user, "organisation_id"));
        if (organisation != null) {
            answer.add("organisation", organisation.deepCopy());
        }
        return answer;
    }

    private JsonObject jobJson(JsonObject job) {
        JsonObject answer = job.deepCopy();
        JsonArray jobUsers = new JsonArray();
        for (JsonElement id : job.getAsJsonArray("user_ids")) {
            JsonObject user = users.get(id.getAsString());
            if (user != null) {
                jobUsers.add(userJson(user));
            }
        }
        answer.add("users", jobUsers);
        JsonObject client = clients.get(str(job, "client_id"));
        if (client != null) {
            answer.add("client", client.deepCopy());
        }
        String id = str(job, "id");
        answer.addProperty("risks_count", count(risks, id));
        answer.addProperty("meetings_count", count(meetings, id));
        answer.addProperty("electrical_tests_count", count(tests, id));
        return answer;
    }

    private JsonObject riskJson(JsonObject risk) {
        JsonObject answer = risk.deepCopy();
        answer.add("risk_controls_attributes", controlsOf(str(risk, "id")));
        return answer;
    }

    private JsonArray controlsOf(String riskId) {
        JsonArray list = new JsonArray();
        for (JsonObject control : riskControls.values()) {
            if (riskId.equals(str(control, "risk_id"))) {
                list.add(control.deepCopy());
            }
        }
        return list;
    }

    private JsonObject meetingJson(JsonObject meeting) {
        JsonObject answer = meeting.deepCopy();
        JsonArray attendees = new JsonArray();
        if (meeting.has("attendee_ids")) {
            for (JsonElement id : meeting.getAsJsonArray("attendee_ids")) {
                JsonObject user = users.get(id.getAsString());
                if (user != null) {
                    attendees.add(userJson(user));
                }
            }
        }
        answer.add("attendees", attendees);
        return answer;
    }

    private JsonObject testJson(JsonObject test) {
        JsonObject answer = test.deepCopy();
        JsonObject owner = users.get(str(test, "owner_id"));
        if (owner != null) {
            answer.add("owner", userJson(owner));
        }
        return answer;
    }

    // ---- helpers ----

    private boolean isOnJob(JsonObject job, String userId) {
        if (userId.equals(str(job, "owner_id"))) {
            return true;
        }
        for (JsonElement id : job.getAsJsonArray("user_ids")) {
            if (userId.equals(id.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static int count(Map<String, JsonObject> kind, String jobId) {
        int count = 0;
        for (JsonObject item : kind.values()) {
            if (jobId.equals(str(item, "job_id"))) {
                count++;
            }
        }
        return count;
    }

    private static JsonObject find(Map<String, JsonObject> kind, String id, String name) {
        JsonObject found = kind.get(id);
        if (found == null) {
            throw new Failure(404, name + " not found");
        }
        return found;
    }

    /**
     * Keeps a file sent as base64, with or without its "data:TYPE;base64," prefix, and answers
     * the URL it is served at.
     */
    private String keepFile(String base64, String contentType) {
        String id = UUID.randomUUID().toString();
        int start = base64.indexOf("base64,");
        files.put(id, Base64.getMimeDecoder().decode(start < 0 ? base64 : base64.substring(start + "base64,".length())));
        fileTypes.put(id, contentType);
        return host() + "/files/" + id;
    }

    private static String str(JsonObject object, String key) {
        return object == null || !object.has(key) || object.get(key).isJsonNull() ? "" : object.get(key).getAsString();
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
