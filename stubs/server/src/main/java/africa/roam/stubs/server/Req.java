package africa.roam.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request to the replacement server: its path, the values of its query and body (JSON, multipart or
 * url-encoded, a repeated key keeps every value) and its uploaded files.
 */
final class Req {

    /** One uploaded file of a multipart body. */
    static final class Part {
        final String name, filename, type;
        final byte[] bytes;

        Part(String name, String filename, String type, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    final String method, path, query, auth;
    final Map<String, List<String>> params = new LinkedHashMap<>();
    final List<Part> files = new ArrayList<>();
    final List<String> vars = new ArrayList<>();
    final String body;

    Req(HttpExchange ex) throws IOException {
        path = ex.getRequestURI().getPath();
        query = ex.getRequestURI().getRawQuery();
        auth = ex.getRequestHeaders().getFirst("authorization");
        addEncoded(query);
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        body = new String(raw, StandardCharsets.UTF_8);
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && boundary.find()) {
            addMultipart(raw, ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1));
        } else if (type.contains("x-www-form-urlencoded")) {
            addEncoded(body);
        } else if (body.trim().startsWith("{")) {
            addJson(JsonParser.parseString(body).getAsJsonObject());
        }
        String override = get("_method");
        method = override != null ? override.toUpperCase() : ex.getRequestMethod().toUpperCase();
    }

    /** A request built in process, as the seed data makes its listings. */
    Req(String method, Map<String, List<String>> values) {
        this.method = method;
        path = "";
        query = null;
        auth = null;
        body = "";
        params.putAll(values);
    }

    String get(String key) {
        List<String> values = params.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    String get(String key, String fallback) {
        String value = get(key);
        return value == null || value.isEmpty() ? fallback : value;
    }

    List<String> all(String key) {
        return params.getOrDefault(key, new ArrayList<>());
    }

    String var(int index) {
        return vars.get(index);
    }

    /** The first value of every key, in arrival order. */
    Map<String, String> flat() {
        Map<String, String> out = new LinkedHashMap<>();
        params.forEach((k, v) -> out.put(k, v.isEmpty() ? "" : v.get(0)));
        return out;
    }

    private void add(String key, String value) {
        params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    private void addEncoded(String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            add(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void addJson(JsonObject json) {
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            if (e.getValue().isJsonArray()) {
                e.getValue().getAsJsonArray().forEach(v -> add(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString()));
            } else if (!e.getValue().isJsonNull()) {
                add(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
    }

    private void addMultipart(byte[] raw, byte[] delimiter) {
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(raw, delimiter, start);
            int headEnd = indexOf(raw, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(raw, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = header(head, "[;\\s]name=\"([^\"]*)\""), filename = header(head, "filename=\"([^\"]*)\"");
            if (filename != null) {
                files.add(new Part(name, filename, header(head, "(?i)Content-Type:\\s*([^\\r\\n]+)"), content));
            } else if (name != null) {
                add(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String header(String head, String regex) {
        Matcher m = Pattern.compile(regex).matcher(head);
        return m.find() ? m.group(1).trim() : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
