/*
 * Stand-in for the app's backend, which can't be reached here: the four endpoints the app calls
 * (apps/, spins/, coins/, social/), answered from tab-separated files in a data folder that it
 * reads on every request. JDK only.
 *
 *   java stubs/backend/src/backend/Backend.java PORT stubs/backend/data
 *
 * then run the app with -Dspintool.backend=http://127.0.0.1:PORT/
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Backend {

    /** Starts the backend on 127.0.0.1; port 0 takes a free one. */
    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/apps/", ex -> answer(ex, () -> apps(data, form(ex))));
        server.createContext("/spins/", ex -> answer(ex, () -> entries(data, "spins")));
        server.createContext("/coins/", ex -> answer(ex, () -> entries(data, "coins")));
        server.createContext("/social/", ex -> answer(ex, () -> social(data)));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Backend at http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /**
     * The app's settings for a known app_code, with app_update "true" only when the posted
     * app_version is older than the app's latest_version.
     */
    static String apps(Path data, Map<String, String> form) throws IOException {
        for (Map<String, String> app : rows(data.resolve("apps.tsv"))) {
            if (app.get("app_code").equals(form.get("app_code"))) {
                Map<String, String> settings = new LinkedHashMap<>(app);
                settings.remove("app_code");
                String latest = settings.remove("latest_version");
                boolean older = compareVersions(form.getOrDefault("app_version", ""), latest) < 0;
                settings.put("app_update", String.valueOf(older));
                return "{\"response\":\"success\",\"data\":" + object(settings) + "}";
            }
        }
        return "{\"response\":\"failed\",\"message\":\"unknown app\"}";
    }

    /**
     * A list's entries, newest first (by cm_date, then cm_time, both written so that they sort as
     * text), and its banner when the list has one. A list with no entries answers an empty body.
     */
    static String entries(Path data, String list) throws IOException {
        List<Map<String, String>> rows = rows(data.resolve(list + ".tsv"));
        if (rows.isEmpty()) {
            return "";
        }
        rows.sort(Comparator.comparing((Map<String, String> row) -> row.get("cm_date"))
                .thenComparing(row -> row.get("cm_time")).reversed());
        StringBuilder json = new StringBuilder("{\"data\":").append(array(rows));
        for (Map<String, String> banner : rows(data.resolve("banners.tsv"))) {
            if (list.equals(banner.remove("list"))) {
                json.append(",\"banner\":").append(object(banner));
            }
        }
        return json.append("}").toString();
    }

    static String social(Path data) throws IOException {
        List<Map<String, String>> rows = rows(data.resolve("social.tsv"));
        return rows.isEmpty() ? "" : "{\"social\":" + array(rows) + "}";
    }

    /** Compares dotted versions part by part as numbers; a missing part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    /** Rows of a tab-separated file whose first line names the columns; none when it is missing. */
    static List<Map<String, String>> rows(Path file) throws IOException {
        List<Map<String, String>> rows = new ArrayList<>();
        if (!Files.exists(file)) {
            return rows;
        }
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        String[] columns = lines.isEmpty() ? new String[0] : lines.get(0).split("\t");
        for (String line : lines.subList(Math.min(1, lines.size()), lines.size())) {
            if (line.isBlank()) {
                continue;
            }
            String[] cells = line.split("\t", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < columns.length; i++) {
                row.put(columns[i], i < cells.length ? cells[i] : "");
            }
            rows.add(row);
        }
        return rows;
    }

    static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static String array(List<Map<String, String>> rows) {
        List<String> objects = new ArrayList<>();
        for (Map<String, String> row : rows) {
            objects.add(object(row));
        }
        return "[" + String.join(",", objects) + "]";
    }

    static String object(Map<String, String> fields) {
        List<String> pairs = new ArrayList<>();
        fields.forEach((key, value) -> pairs.add(quote(key) + ":" + quote(value)));
        return "{" + String.join(",", pairs) + "}";
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    interface Body {
        String get() throws IOException;
    }

    /** 200 with the body, or 400 when the request or the data could not be read. */
    static void answer(HttpExchange ex, Body body) throws IOException {
        int status = 200;
        byte[] bytes;
        try {
            bytes = body.get().getBytes(StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            status = 400;
            bytes = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
