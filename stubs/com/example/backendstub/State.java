// Stand-in for the app's servers (not to be had here): the backend's state in memory, seeded from backend-data.json beside this file.
package com.example.backendstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

/** The seed file's lists (users, courses, goods, feeds, orders, ...) as Gson trees, in the field names of the app's beans. */
public final class State {
    static final Gson GSON = new Gson();
    static final String DATA = "stubs/com/example/backendstub/backend-data.json";
    public final JsonObject db;
    /** mobile → the SMS code last sent to it. */
    final Map<String, String> codes = new HashMap<>();
    final Random random = new Random();
    private int nextId = 90000;
    Backend backend;

    State(JsonObject db) {
        this.db = db;
    }

    /** Loads the seed from the class path, else from the file under stubs/ (searched from the working directory upwards). */
    static State load() throws IOException {
        InputStream in = State.class.getResourceAsStream("backend-data.json");
        if (in == null) {
            File f = new File(System.getProperty("backend.data", DATA)).getAbsoluteFile();
            for (File d = new File(System.getProperty("user.dir")); !f.exists() && d != null; d = d.getParentFile()) f = new File(d, DATA);
            in = new java.io.FileInputStream(f);
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new State(JsonParser.parseReader(r).getAsJsonObject());
        }
    }

    // ---- access for tests

    /** Puts the seed back, so each test starts from it. */
    public synchronized void reset() throws IOException {
        State seed = load();
        for (String k : new java.util.ArrayList<>(db.keySet())) db.remove(k);
        for (Map.Entry<String, JsonElement> e : seed.db.entrySet()) db.add(e.getKey(), e.getValue());
        codes.clear();
        SchoolRoutes.placeCourses(this);
        AppRoutes.endLessons();
        onReset.run();
    }

    /** What the backend keeps beside this state (its sockets' live rooms and received events), cleared with it. */
    Runnable onReset = () -> { };

    /** The SMS code currently valid for a mobile (null before one was sent). */
    public synchronized String code(String mobile) { return codes.get(mobile); }

    public synchronized JsonObject user(int userId) { return find("users", "userId", userId); }

    /** A payment confirmed by the payment host: only tests call this. A paid membership order makes its user a member. */
    public synchronized void setPaid(String orderNo) {
        JsonObject o = find("orders", "orderNo", orderNo);
        if (o == null || !"INIT".equals(str(o, "states"))) return;
        o.addProperty("states", "SUCCESS");
        Routes.paid(this, o);
    }

    // ---- helpers

    JsonArray list(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    JsonObject find(String list, String key, Object value) {
        return first(list, o -> String.valueOf(value).equals(str(o, key)));
    }

    JsonObject first(String list, Predicate<JsonObject> p) {
        for (JsonElement e : list(list)) if (p.test(e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    JsonArray all(String list, Predicate<JsonObject> p) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list(list)) if (p.test(e.getAsJsonObject())) a.add(e);
        return a;
    }

    int newId() { return ++nextId; }

    String newCode() { return String.format(Locale.ROOT, "%06d", random.nextInt(1000000)); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()); }

    static String str(JsonObject o, String k) { return o == null ? "" : str(o.get(k)); }

    static String str(JsonElement e) { return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString(); }

    static int num(JsonObject o, String k) {
        try { return (int) Double.parseDouble(str(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    static double dbl(JsonObject o, String k) {
        try { return Double.parseDouble(str(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    static void add(JsonObject o, String k, int delta) { o.addProperty(k, num(o, k) + delta); }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        return GSON.toJsonTree(v);
    }

    /** {k1: v1, k2: v2, ...} */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    /** A copy of o with only the named fields. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) if (o != null && o.has(k)) c.add(k, o.get(k));
        return c;
    }

    /** Page (1-based) of a list. */
    static JsonArray page(JsonArray a, int page, int size) {
        JsonArray r = new JsonArray();
        if (size <= 0) size = 10;
        for (int i = Math.max(page, 1) * size - size; i < a.size() && r.size() < size; i++) r.add(a.get(i));
        return r;
    }

    static boolean last(JsonArray a, int page, int size) { return Math.max(page, 1) * (size <= 0 ? 10 : size) >= a.size(); }

    static int pages(JsonArray a, int size) { return Math.max(1, (a.size() + (size <= 0 ? 10 : size) - 1) / (size <= 0 ? 10 : size)); }
}
