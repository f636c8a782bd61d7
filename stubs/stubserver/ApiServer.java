// Stand-in for the app's own REST server, which can't be had here: a small HTTP server on loopback
// that answers each path from JSON files in a data folder that the run gives it, and writes down
// what is POSTed to it.
package stubserver;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request for {@code /a/b?x=1&y=2} is answered from the data folder by the most specific file of
 * {@code a/b@x=1&y=2.json}, {@code a/b@x=1.json}, ... down to {@code a/b.json}: a file whose name
 * lists query pairs matches when the request has all of them. No file gives 404. Each POST is kept
 * (path and body) in {@link #posts()}.
 */
public final class ApiServer {
    private final File dataDir;
    private final HttpServer server;
    private final List<String[]> posts = Collections.synchronizedList(new ArrayList<>());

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
        File answer = find(path, query);
        byte[] body = answer == null ? "{}".getBytes(StandardCharsets.UTF_8) : Files.readAllBytes(answer.toPath());
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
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
