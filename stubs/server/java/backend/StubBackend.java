// A stand-in for the app's backend server, which can't be had. It answers the app's
// /api/probation/ calls on 127.0.0.1 from a data file (staff, stores, e-tests, version) and keeps
// what it is sent (check-ins, photos, e-test results) in memory for the server's life.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;
import fi.iki.elonen.NanoHTTPD.Response.Status;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StubBackend {
    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String JSON = "application/json; charset=UTF-8";
    private static final String API = "/api/probation/";
    private static final String UPLOADS = "/uploads/";

    private final JsonObject data;
    private final File uploadDir;
    private final NanoHTTPD http = new NanoHTTPD("127.0.0.1", 0) {
        @Override
        public Response serve(IHTTPSession session) {
            return handle(session);
        }
    };

    public StubBackend(File dataFile, File uploadDir) {
        try (Reader r = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String key : new String[] {"checkins", "etest_results"}) {
            if (!data.has(key)) data.add(key, new JsonArray());
        }
        this.uploadDir = uploadDir;
        uploadDir.mkdirs();
    }

    public void start() {
        try {
            http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getListeningPort();
    }

    public void stop() {
        http.stop();
    }

    /** The live data the server reads on every request; check-ins and e-test results land here too. */
    public JsonObject data() {
        return data;
    }

    private synchronized Response handle(IHTTPSession s) {
        try {
            Map<String, String> files = new HashMap<>();
            String type = s.getHeaders().get("content-type");
            // Form text with no declared charset is UTF-8 (NanoHTTPD alone would read it as ASCII).
            if (type != null && !type.contains("charset")) s.getHeaders().put("content-type", type + "; charset=UTF-8");
            if (s.getMethod() == Method.POST) s.parseBody(files);
            Map<String, String> p = new HashMap<>();
            for (Map.Entry<String, List<String>> e : s.getParameters().entrySet()) {
                if (!e.getValue().isEmpty()) p.put(e.getKey(), e.getValue().get(0));
            }
            String uri = s.getUri();
            if (s.getMethod() == Method.GET && uri.startsWith(UPLOADS)) return photo(uri.substring(UPLOADS.length()));
            if (!uri.startsWith(API)) return error(Status.NOT_FOUND, "not found");
            switch (s.getMethod() + " " + uri.substring(API.length())) {
                case "POST check": return ok(obj("status", find("staff", "public_id", p.get("public_id")) != null ? 1 : 0));
                case "POST login": return login(p);
                case "GET checkin-list": return checkinList(p);
                case "GET get-versions": return versions(p);
                case "GET get-store": return ok(data.getAsJsonArray("stores"));
                case "POST checkin-create": return checkIn(p, files.get("filepic"));
                case "POST checkout-create": return checkOut(p, files.get("filepic"));
                case "GET get-etest": return etests(p);
                case "POST create-etest": return createEtest(p);
                default: return error(Status.NOT_FOUND, "not found");
            }
        } catch (Exception e) {
            return error(Status.BAD_REQUEST, e.toString());
        }
    }

    private Response login(Map<String, String> p) {
        JsonObject st = find("staff", "public_id", p.get("public_id"));
        if (st != null && "N".equals(str(st, "status"))) {
            return ok(obj("status", "N", "status_remark", st.get("status_remark"),
                    "status_time", st.get("status_time"), "status_by", st.get("status_by")));
        }
        if (st != null && str(st, "tel").equals(p.get("tel"))) return ok(obj("status", "Y", "detail", st.deepCopy()));
        return ok(obj("status", "O"));
    }

    /** One row per probation day, from start_days_ago and total_days of the staff member. */
    private Response checkinList(Map<String, String> p) {
        JsonObject st = find("staff", "id", p.get("id"));
        if (st == null) return error(Status.BAD_REQUEST, "unknown staff");
        LocalDate today = LocalDate.now();
        LocalDate start = today.minusDays(st.get("start_days_ago").getAsLong());
        int total = st.get("total_days").getAsInt();
        JsonArray list = new JsonArray();
        for (int i = 0; i < total; i++) {
            LocalDate day = start.plusDays(i);
            JsonObject c = checkinOn(st, day);
            int status;
            String name;
            if (day.isAfter(today)) { status = 0; name = "Locked"; }
            else if (c != null && str(c, "date_checkout") != null) { status = 2; name = "Done"; }
            else if (day.equals(today)) { status = 1; name = "Today"; }
            else if (c != null) { status = 3; name = "No check-out"; }
            else { status = 0; name = "Missed"; }
            JsonObject item = obj("days", "Day " + (i + 1), "total_days", total, "status_store", st.get("status_store"),
                    "status", status, "status_name", name);
            if (c != null) item.add("detail", c.deepCopy());
            list.add(item);
        }
        return ok(obj("etest_enable", st.get("etest_enable"), "checkin_list", list));
    }

    private Response versions(Map<String, String> p) {
        JsonObject v = data.getAsJsonObject("version").deepCopy();
        JsonObject st = find("staff", "id", p.get("id"));
        if (st != null) {
            for (String key : new String[] {"status", "status_remark", "status_time", "status_by"}) {
                if (st.has(key)) v.add(key, st.get(key));
            }
        }
        return ok(v);
    }

    private Response checkIn(Map<String, String> p, String photo) throws IOException {
        JsonObject st = find("staff", "id", p.get("id"));
        if (st == null || photo == null) return error(Status.BAD_REQUEST, "unknown staff or no photo");
        if (checkinOn(st, LocalDate.now()) != null) return error(Status.BAD_REQUEST, "already checked in today");
        int id = 1;
        for (JsonElement c : data.getAsJsonArray("checkins")) id = Math.max(id, c.getAsJsonObject().get("id").getAsInt() + 1);
        String store = p.get("store") == null ? "0" : p.get("store");
        JsonObject shop = find("stores", "store_id", store);
        String now = now();
        data.getAsJsonArray("checkins").add(obj("id", id, "staff_id", st.get("id"),
                "store_id", Integer.parseInt(store), "store_name", shop == null ? null : shop.get("store_name"),
                "date_checkin", now, "file_checkin", save(photo, "checkin-" + id + ".jpg"),
                "remark_checkin", p.get("remark"), "location_checkin", p.get("locations"),
                "status", "W", "created_at", now, "updated_at", now));
        return ok(obj("status", 1));
    }

    private Response checkOut(Map<String, String> p, String photo) throws IOException {
        JsonObject st = find("staff", "id", p.get("id"));
        if (st == null || photo == null) return error(Status.BAD_REQUEST, "unknown staff or no photo");
        JsonObject c = find("checkins", "id", p.get("id_checkin"));
        if (c == null || !str(c, "staff_id").equals(str(st, "id"))) return error(Status.NOT_FOUND, "no such check-in");
        if (str(c, "date_checkout") != null) return error(Status.BAD_REQUEST, "already checked out");
        String now = now();
        c.addProperty("date_checkout", now);
        c.addProperty("file_checkout", save(photo, "checkout-" + str(c, "id") + ".jpg"));
        c.addProperty("remark_checkout", p.get("remark"));
        c.addProperty("location_checkout", p.get("locations"));
        c.addProperty("updated_at", now);
        return ok(obj("status", 1));
    }

    /** The e-tests as the staff member sees them: no correct flags, and the result once taken. */
    private Response etests(Map<String, String> p) {
        JsonObject st = find("staff", "id", p.get("id"));
        if (st == null) return error(Status.BAD_REQUEST, "unknown staff");
        JsonArray out = new JsonArray();
        for (JsonElement te : data.getAsJsonArray("etests")) {
            JsonObject t = te.getAsJsonObject();
            int total = 0;
            JsonArray questions = new JsonArray();
            for (JsonElement qe : t.getAsJsonArray("question_list")) {
                JsonObject q = qe.getAsJsonObject();
                total += q.get("score").getAsInt();
                JsonArray answers = new JsonArray();
                for (JsonElement ae : q.getAsJsonArray("answer")) {
                    JsonObject a = ae.getAsJsonObject();
                    answers.add(obj("id", a.get("id"), "answer", a.get("answer"), "is_select", 0));
                }
                questions.add(obj("id", q.get("id"), "question", q.get("question"), "score", q.get("score"),
                        "type_select", q.get("type_select"), "answer", answers));
            }
            JsonObject result = null;
            for (JsonElement re : data.getAsJsonArray("etest_results")) {
                JsonObject r = re.getAsJsonObject();
                if (str(r, "staff_id").equals(str(st, "id")) && str(r, "etest_id").equals(str(t, "id"))) result = r;
            }
            JsonObject item = obj("id", t.get("id"), "name", t.get("name"), "score", total,
                    "status", result == null ? 1 : 2, "question_list", questions);
            if (result != null) {
                item.add("question_detail", obj("created_at", result.get("created_at"), "cnt_score", result.get("cnt_score")));
            }
            out.add(item);
        }
        return ok(out);
    }

    /** A question scores when the ticked answer ids are exactly its correct ids. */
    private Response createEtest(Map<String, String> p) {
        JsonObject st = find("staff", "id", p.get("id"));
        JsonObject sent = JsonParser.parseString(p.get("etest_model")).getAsJsonObject();
        JsonObject t = find("etests", "id", str(sent, "id"));
        if (st == null || t == null) return error(Status.BAD_REQUEST, "unknown staff or e-test");
        int score = 0;
        for (JsonElement qe : t.getAsJsonArray("question_list")) {
            JsonObject q = qe.getAsJsonObject();
            Set<String> correct = new HashSet<>();
            for (JsonElement id : q.getAsJsonArray("correct")) correct.add(id.getAsString());
            Set<String> ticked = new HashSet<>();
            JsonObject sq = find(sent.getAsJsonArray("question_list"), "id", str(q, "id"));
            if (sq != null && sq.get("answer") instanceof JsonArray) {
                for (JsonElement ae : sq.getAsJsonArray("answer")) {
                    JsonObject a = ae.getAsJsonObject();
                    if ("1".equals(str(a, "is_select"))) ticked.add(str(a, "id"));
                }
            }
            if (ticked.equals(correct)) score += q.get("score").getAsInt();
        }
        data.getAsJsonArray("etest_results").add(obj("staff_id", st.get("id"), "etest_id", t.get("id"),
                "created_at", now(), "cnt_score", score));
        return ok(obj("status", 1));
    }

    private Response photo(String name) throws IOException {
        File f = new File(uploadDir, new File(name).getName());
        if (!f.isFile()) return error(Status.NOT_FOUND, "not found");
        return NanoHTTPD.newFixedLengthResponse(Status.OK, "image/jpeg", new FileInputStream(f), f.length());
    }

    /** Copies the request's temp file (deleted when the request ends) into uploadDir; returns its URL. */
    private String save(String tempPath, String name) throws IOException {
        Files.copy(Paths.get(tempPath), new File(uploadDir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        return url() + UPLOADS + name;
    }

    private JsonObject checkinOn(JsonObject staff, LocalDate day) {
        for (JsonElement ce : data.getAsJsonArray("checkins")) {
            JsonObject c = ce.getAsJsonObject();
            String in = str(c, "date_checkin");
            if (str(c, "staff_id").equals(str(staff, "id")) && in != null && in.startsWith(day.toString())) return c;
        }
        return null;
    }

    private JsonObject find(String list, String key, String value) {
        return find(data.getAsJsonArray(list), key, value);
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        if (list == null || value == null) return null;
        for (JsonElement e : list) {
            if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A JSON object from key, value pairs; values are JSON elements, strings, numbers or null. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static Response ok(JsonElement body) {
        return NanoHTTPD.newFixedLengthResponse(Status.OK, JSON, GSON.toJson(body));
    }

    private static Response error(Status status, String message) {
        return NanoHTTPD.newFixedLengthResponse(status, JSON, GSON.toJson(obj("error", message)));
    }
}
