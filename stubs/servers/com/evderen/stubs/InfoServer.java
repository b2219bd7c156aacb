// Stand-in for the outside hosts of the network-information report, the update check and the
// network analysis: the three "what is my IP" hosts (movies/share/tv .isp.example/whatismyip), the
// public-IP lookup (isp.example/clip), Google's redirector mapping
// (redirector.googlevideo.com/report_mapping), the report endpoint (movies.isp.example/api/info/userInfo),
// the update JSON host (updates.example/api/apps/<id>) and the analysis config server
// (<api>/user_summary?id=<appId>). Data from stubs/data/info (class path: stubdata/info). Loopback only.
// Start: new InfoServer().start() (ephemeral port); urlProperties() gives the system properties that
// point the app at it; or run main(): java com.evderen.stubs.InfoServer [port].
package com.evderen.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class InfoServer {

    private static final String DATA = "stubdata/info/";
    private static final Pattern ID = Pattern.compile("[A-Za-z0-9_-]{1,40}");

    /** One posted network-information report: its form fields and its request headers. */
    public static final class Report {
        public final Map<String, String> fields;
        public final Map<String, String> headers;

        Report(Map<String, String> fields, Map<String, String> headers) {
            this.fields = Collections.unmodifiableMap(fields);
            this.headers = Collections.unmodifiableMap(headers);
        }

        public String field(String name) {
            return fields.get(name);
        }

        /** Header names are matched without regard to case. */
        public String header(String name) {
            return headers.get(name);
        }
    }

    private final int requestedPort;
    private HttpServer server;
    private ExecutorService executor;
    private final List<Report> reports = Collections.synchronizedList(new ArrayList<>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public InfoServer() {
        this(0);
    }

    public InfoServer(int port) {
        this.requestedPort = port;
    }

    /** Starts on 127.0.0.1 (port 0 = ephemeral) and returns the base URL. */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-info-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return baseUrl();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The system properties (name -> URL) that point the app's outside addresses at this server. */
    public Map<String, String> urlProperties() {
        String base = baseUrl();
        Map<String, String> p = new LinkedHashMap<>();
        p.put("evderen.netinfo.cinemana", base + "movies/whatismyip");
        p.put("evderen.netinfo.share", base + "share/whatismyip");
        p.put("evderen.netinfo.tv", base + "tv/whatismyip");
        p.put("evderen.netinfo.publicip", base + "clip");
        p.put("evderen.netinfo.redirector", base + "report_mapping?di=no");
        p.put("evderen.netinfo.report", base + "api/info/userInfo");
        p.put("evderen.update.url", base + "api/apps/2");
        p.put("evderen.analysis.url", base + "api/");
        p.put("evderen.analysis.default_url", base + "api/");
        p.put("evderen.analysis.api_base_url", base + "api/");
        return p;
    }

    /** The reports posted so far, oldest first. */
    public List<Report> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    /** Waits until at least {@code count} reports have been posted or the time is up; returns them. */
    public List<Report> awaitReports(int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (reports.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return reports();
    }

    /** Method, path and query of every request served so far. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            requests.add(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
            String caller = ex.getRemoteAddress().getAddress().getHostAddress();

            // All three echo hosts return the same address as this server sees it. Over loopback
            // this is the loopback address, so the app can never see the three hosts disagree, as
            // real hosts reached by different routes could.
            if (path.equals("/movies/whatismyip") || path.equals("/share/whatismyip") || path.equals("/tv/whatismyip")) {
                send(ex, 200, "text/plain", caller);
            } else if (path.equals("/clip")) {
                send(ex, 200, "application/json", template("clip.json", caller));
            } else if (path.equals("/report_mapping")) {
                send(ex, 200, "text/plain", template("report_mapping.txt", caller));
            } else if (path.equals("/api/info/userInfo") && "POST".equals(ex.getRequestMethod())) {
                recordReport(ex);
                send(ex, 200, "application/json", "{\"status\":\"ok\"}");
            } else if (path.startsWith("/api/apps/")) {
                String id = path.substring("/api/apps/".length());
                // An id that fails the ID pattern, such as one containing a dot or a slash, gets a
                // 404 without any data file being read. Any other id gets whatever JSON file
                // stubs/data holds for it.
                String json = ID.matcher(id).matches() ? resource("apps/" + id + ".json") : null;
                if (json == null) {
                    send(ex, 404, "application/json", "{\"error\":\"no such app\"}");
                } else {
                    send(ex, 200, "application/json", json);
                }
            } else if (path.equals("/api/user_summary")) {
                String id = decodeForm(query == null ? "" : query).get("id");
                String json = id != null && ID.matcher(id).matches() ? resource("user_summary/" + id + ".json") : null;
                if (json == null) {
                    send(ex, 404, "application/json",
                            "{\"api_status\":\"404\",\"api_message\":\"No config for this id\",\"data\":null}");
                } else {
                    send(ex, 200, "application/json", json);
                }
            } else {
                send(ex, 404, "text/plain", "Not found: " + path);
            }
        } finally {
            ex.close();
        }
    }

    private void recordReport(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) {
                headers.put(h.getKey(), h.getValue().get(0));
            }
        }
        reports.add(new Report(decodeForm(body), headers));
    }

    private static Map<String, String> decodeForm(String form) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static String template(String name, String caller) throws IOException {
        String text = resource(name);
        if (text == null) {
            throw new IOException("missing data file " + DATA + name);
        }
        return text.replace("{ip}", caller).trim();
    }

    /** Reads stubdata/info/NAME from the class path, or from the stubs/data directory (evderen.stubdata.dir). */
    private static String resource(String name) throws IOException {
        try (InputStream in = InfoServer.class.getClassLoader().getResourceAsStream(DATA + name)) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        Path p = Paths.get(System.getProperty("evderen.stubdata.dir", "stubs/data"), "info", name);
        return Files.isRegularFile(p) ? new String(Files.readAllBytes(p), StandardCharsets.UTF_8) : null;
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        InfoServer s = new InfoServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        s.start();
        for (Map.Entry<String, String> p : s.urlProperties().entrySet()) {
            System.out.println("-D" + p.getKey() + "=" + p.getValue());
        }
        Thread.currentThread().join();
    }
}
