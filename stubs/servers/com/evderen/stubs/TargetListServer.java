// Stand-in for the SDK's target services: the request chain that yields dynamic ping targets
// (POST /auth with {"user","password"} gives a token and a region; GET /targets?region=R with
// "Authorization: Bearer <token>" lists the servers of that region) and the host list
// (GET /hosts, a JSON array of {name, host}). Targets and hosts are what the starter gives.
// Loopback only, ephemeral port. Start: new TargetListServer("user", "pw", targets, hosts).start().
package com.evderen.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TargetListServer {

    private static final String REGION = "eu";
    private final String user;
    private final String password;
    private final Map<String, String> targets;
    private final Map<String, String> hosts;
    private volatile String token;
    private HttpServer http;

    /** targets: id to host of the region's servers; hosts: name to host of the host list. */
    public TargetListServer(String user, String password, Map<String, String> targets, Map<String, String> hosts) {
        this.user = user;
        this.password = password;
        this.targets = new LinkedHashMap<>(targets);
        this.hosts = new LinkedHashMap<>(hosts);
    }

    public TargetListServer start() throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws java.io.IOException {
        String request;
        try (InputStream in = exchange.getRequestBody()) {
            request = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        int status = 200;
        String answer;
        try {
            if (path.equals("/auth") && exchange.getRequestMethod().equals("POST")) {
                JSONObject login = new JSONObject(request);
                if (user.equals(login.optString("user")) && password.equals(login.optString("password"))) {
                    byte[] random = new byte[12];
                    new SecureRandom().nextBytes(random);
                    StringBuilder hex = new StringBuilder();
                    for (byte b : random) {
                        hex.append(String.format("%02x", b));
                    }
                    token = hex.toString();
                    answer = new JSONObject().put("token", token).put("region", REGION).toString();
                } else {
                    status = 401;
                    answer = "{\"error\":\"bad login\"}";
                }
            } else if (path.equals("/targets")) {
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                if (token == null || !("Bearer " + token).equals(auth)) {
                    status = 401;
                    answer = "{\"error\":\"no token\"}";
                } else if (!("region=" + REGION).equals(query)) {
                    status = 404;
                    answer = "{\"error\":\"no such region\"}";
                } else {
                    JSONArray servers = new JSONArray();
                    for (Map.Entry<String, String> e : targets.entrySet()) {
                        servers.put(new JSONObject().put("id", e.getKey()).put("host", e.getValue()));
                    }
                    answer = new JSONObject().put("servers", servers).toString();
                }
            } else if (path.equals("/hosts")) {
                JSONArray list = new JSONArray();
                for (Map.Entry<String, String> e : hosts.entrySet()) {
                    list.put(new JSONObject().put("name", e.getKey()).put("host", e.getValue()));
                }
                answer = list.toString();
            } else {
                status = 404;
                answer = "{}";
            }
        } catch (Exception e) {
            status = 400;
            answer = "{\"error\":\"bad request\"}";
        }
        byte[] data = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
