/*
 * Static helpers over gson trees for the replacement server: getters that read a key as text,
 * number or flag and give null, 0 or false when it is missing or JSON null, getters that attach a
 * missing child object or array so callers can write into it, parsing of request text into numbers
 * and flags, and UTC formatting of epoch milliseconds.
 */
package africa.roam.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** Small helpers for reading and building the gson trees the replacement server keeps its state in. */
final class Json {

    static final Gson GSON = new Gson();
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneOffset.UTC);

    private Json() {
    }

    /** An object from key, value pairs; values go through Gson, null stays a JSON null. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            // pairs alternates a String key and its value, so its length must be even; a later
            // duplicate key replaces the earlier one.
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray arr(Collection<?> values) {
        JsonArray a = new JsonArray();
        values.forEach(v -> a.add(v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v)));
        return a;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        // A string or number comes back as its text, 12 as "12", and an object or array as its
        // JSON text; a missing key, JSON null or a null object give null.
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long l(JsonObject o, String key) {
        // 0 for a missing, null or non-numeric value.
        return num(s(o, key), 0);
    }

    static boolean b(JsonObject o, String key) {
        return truthy(s(o, key));
    }

    static JsonObject o(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // A missing key, or one holding another kind of value, gets a new empty object attached to
        // o, so even a read adds the key.
        if (e == null || !e.isJsonObject()) o.add(key, e = new JsonObject());
        return e.getAsJsonObject();
    }

    static JsonArray a(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) o.add(key, e = new JsonArray());
        return e.getAsJsonArray();
    }

    /** A number from text such as "12", "12.0" or a tree id such as "Location:12"; fallback otherwise. */
    static long num(String v, long fallback) {
        if (v == null) return fallback;
        try {
            // Only the text after the first colon is read, so "Location:12" gives 12 and text with
            // no colon is read whole; longValue drops any fraction, so "12.9" gives 12.
            return new BigDecimal(v.substring(v.indexOf(':') + 1).trim()).longValue();
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static boolean truthy(String v) {
        // Case is ignored except for "1"; "0", "false", empty text and null are all false.
        return v != null && (v.equals("1") || v.equalsIgnoreCase("true") || v.equalsIgnoreCase("on") || v.equalsIgnoreCase("yes"));
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    /** A copy without the keys starting with "_", which hold what the server keeps to itself. */
    static JsonObject pub(JsonObject o) {
        JsonObject out = o.deepCopy();
        // Keys are read from o while they are removed from the copy, so the stream is never
        // iterating the map it edits; only top-level keys are dropped, and nested objects keep
        // their "_" keys.
        o.keySet().stream().filter(k -> k.startsWith("_")).forEach(out::remove);
        return out;
    }

    /**
     * Both formats print in UTC, whatever the machine's zone.
     */
    static String dateTime(long millis) {
        return DATE_TIME.format(Instant.ofEpochMilli(millis));
    }

    static String date(long millis) {
        return DATE.format(Instant.ofEpochMilli(millis));
    }

    static Map<String, String> errors() {
        return new LinkedHashMap<>();
    }
}
