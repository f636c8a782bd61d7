// Stand-in for the app's own REST server, which can't be had here: a small HTTP server on loopback
// that answers each path from JSON files in a data folder that the run gives it, computes the
// nearest place and the prayer times from the request, and writes down what is POSTed to it.
package stubserver;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request for {@code /a/b?x=1&y=2} is answered from the data folder by the most specific file of
 * {@code a/b@x=1&y=2.json}, {@code a/b@x=1.json}, ... down to {@code a/b.json}: a file whose name
 * lists query pairs matches when the request has all of them. No file gives 404. Two paths are
 * computed: {@code /nwp-cities/world/nearby} answers the place of {@code nwp-cities/world/nearby.json}
 * (a list) nearest the request's latitude and longitude, with its DISTANCE in km; {@code /prayer-times}
 * answers today's prayer times at the request's latitude and longitude in its timezone. Missing or
 * bad coordinates give 404 there. Each POST is kept (path and body) in {@link #posts()}.
 */
public final class ApiServer {
    private final File dataDir;
    private final HttpServer server;
    private final List<String[]> posts = Collections.synchronizedList(new ArrayList<>());
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    public ApiServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.server.createContext("/", this::handle);
    }

    public ApiServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL to point the app at, without a trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Each POST so far as {path, body}. */
    public List<String[]> posts() {
        synchronized (posts) {
            return new ArrayList<>(posts);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            posts.add(new String[]{"/" + path, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)});
        }
        byte[] answer = answer(path, query);
        byte[] body = answer == null ? "{}".getBytes(StandardCharsets.UTF_8) : answer;
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer to a path, computed or from its data file (its bytes, an image too); null when there is none. */
    private byte[] answer(String path, Map<String, String> query) throws IOException {
        double[] at = coordinates(query);
        String computed = null;
        if ("nwp-cities/world/nearby".equals(path)) {
            computed = at == null ? null : nearest(new File(dataDir, path + ".json"), at[0], at[1]);
        } else if ("prayer-times".equals(path)) {
            computed = at == null ? null : prayerTimes(at, query);
        } else {
            File file = find(path, query);
            return file == null ? null : Files.readAllBytes(file.toPath());
        }
        return computed == null ? null : computed.getBytes(StandardCharsets.UTF_8);
    }

    /** The query's latitude and longitude, or null when one is missing, not a number or out of range. */
    private static double[] coordinates(Map<String, String> query) {
        try {
            double latitude = Double.parseDouble(query.get("latitude"));
            double longitude = Double.parseDouble(query.get("longitude"));
            return Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180 ? new double[]{latitude, longitude} : null;
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    /** The place of the list nearest the position, with its great-circle DISTANCE in km. */
    private static String nearest(File places, double latitude, double longitude) throws IOException {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonElement element : JsonParser.parseString(Files.readString(places.toPath())).getAsJsonArray()) {
            JsonObject place = element.getAsJsonObject();
            double km = kilometres(latitude, longitude, place.get("LATITUDE").getAsDouble(), place.get("LONGITUDE").getAsDouble());
            if (km < bestKm) {
                best = place;
                bestKm = km;
            }
        }
        if (best == null) {
            return null;
        }
        best.addProperty("DISTANCE", Math.round(bestKm));
        return new Gson().toJson(Map.of("status", 1, "result", best));
    }

    private static double kilometres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }

    /**
     * Today's times (Dubai method) at the position, as "yyyy-MM-dd'T'HH:mm:ss" in the query's zone
     * (UTC without one), in the shape of PrayersResponse; null for an unknown zone.
     */
    private static String prayerTimes(double[] at, Map<String, String> query) {
        ZoneId zone;
        try {
            zone = ZoneId.of(query.getOrDefault("timezone", "UTC"));
        } catch (RuntimeException e) {
            return null;
        }
        LocalDate today = LocalDate.now(zone);
        PrayerTimes times = new PrayerTimes(new Coordinates(at[0], at[1]),
                new DateComponents(today.getYear(), today.getMonthValue(), today.getDayOfMonth()), CalculationMethod.DUBAI.getParameters());
        Map<String, String> day = new LinkedHashMap<>();
        day.put("date", TIME.format(today.atStartOfDay()));
        day.put("fajr", format(times.fajr, zone));
        day.put("dhuhr", format(times.dhuhr, zone));
        day.put("asr", format(times.asr, zone));
        day.put("maghrib", format(times.maghrib, zone));
        day.put("isha", format(times.isha, zone));
        return new Gson().toJson(Map.of("result", Map.of("prayer_times", List.of(day), "query", query),
                "apiCallTime", TIME.format(LocalDateTime.now(zone))));
    }

    private static String format(Date time, ZoneId zone) {
        return TIME.format(time.toInstant().atZone(zone));
    }

    private File find(String path, Map<String, String> query) {
        File best = null;
        int bestPairs = -1;
        File dir = new File(dataDir, path).getParentFile();
        String name = new File(path).getName();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return null;
        }
        for (File file : files) {
            String fileName = file.getName();
            if (!fileName.endsWith(".json")) {
                continue;
            }
            String stem = fileName.substring(0, fileName.length() - 5);
            String[] parts = stem.split("@", 2);
            if (!parts[0].equals(name)) {
                continue;
            }
            Map<String, String> wanted = parts.length > 1 ? parseQuery(parts[1]) : Collections.emptyMap();
            if (query.entrySet().containsAll(wanted.entrySet()) && wanted.size() > bestPairs) {
                best = file;
                bestPairs = wanted.size();
            }
        }
        return best;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }
}
