// Stand-in for the app's back end: a small HTTP server on this machine that answers each API path
// with the document stored for it (from stubs/server/data, or put by a test). Not the real server.
package com.fenralia.haofang.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's host URLs are pointed at it by {@link #pointAt}: http(s)://HOST/p becomes
 * http://127.0.0.1:PORT/HOST/p. A request for /HOST/p is answered with the document put for
 * "HOST/p", else with the file data/HOST/p, else with data/HOST/p.json; anything else gets 404. A
 * root-relative path (/p, its host lost) is looked up as HOST/p under each host.
 * "${host}" in a document is replaced by this server's address, so documents can link to its files.
 */
public class StubServer {

    private final HttpServer server;
    private final File dataDir;
    private final Map<String, String> documents = new ConcurrentHashMap<>();
    /** Each request as "METHOD path?query body", in the order received. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The URL on this server that stands for url (an http or https URL of the app's hosts). */
    public String pointAt(String url) {
        return url.replaceFirst("^https?://", "http://127.0.0.1:" + port() + "/");
    }

    /** Answers path (without the leading "/", e.g. "api.housing.example/common/version.html") with json. */
    public void put(String path, String json) {
        documents.put(path, json);
    }

    /** Forgets the documents tests put and the requests received. */
    public void reset() {
        documents.clear();
        requests.clear();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // Repeated slashes count as one, as web servers take them (a host URL ending in "/" before "/hf/...").
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "").replaceAll("/{2,}", "/");
        String query = exchange.getRequestURI().getRawQuery();
        byte[] body = readAll(exchange.getRequestBody());
        requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query)
                + (body.length == 0 ? "" : " " + new String(body, StandardCharsets.UTF_8)));
        // A root-relative API path ("/hf/...") loses its host on the way: it is looked up under each.
        List<String> candidates = new ArrayList<>();
        candidates.add(path);
        String[] hosts = path.split("/")[0].contains(".") ? null : dataDir.list();
        for (String host : hosts == null ? new String[0] : hosts) {
            candidates.add(host + "/" + path);
        }
        byte[] answer = null;
        String type = "application/json; charset=utf-8";
        for (String candidate : candidates) {
            String document = documents.get(candidate);
            if (document != null) {
                answer = document.getBytes(StandardCharsets.UTF_8);
                break;
            }
            File file = new File(dataDir, candidate);
            if (!file.isFile()) {
                file = new File(dataDir, candidate + ".json");
            } else if (!candidate.endsWith(".json")) {
                type = candidate.endsWith(".png") ? "image/png" : "text/html; charset=utf-8";
            }
            if (file.isFile() && file.getCanonicalPath().startsWith(dataDir.getCanonicalPath())) {
                answer = Files.readAllBytes(file.toPath());
                break;
            }
        }
        if (answer != null && !type.startsWith("image/")) {
            answer = new String(answer, StandardCharsets.UTF_8)
                    .replace("${host}", "http://127.0.0.1:" + port()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        if (answer == null) {
            answer = "{\"code\":404,\"msg\":\"no document for this path\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, answer.length);
        } else {
            exchange.sendResponseHeaders(200, answer.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
