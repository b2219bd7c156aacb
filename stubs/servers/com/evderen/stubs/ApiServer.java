// Stand-in for the app's streaming API server (https://api.streaming.example/api/, the Retrofit base
// URL in WebServicesModule) and its ad server: serves every route of data.remote.TVServices and
// data.remote.GenericServices, placeholder logos and small HLS playlists for the channels' stream
// links, from the data files in stubs/data/api (class path: stubdata/api). Loopback only.
// Start: new ApiServer().start() (ephemeral port) and point the app at it with
// -Devderen.api.url=<baseUrl()>; or run main(): java com.evderen.stubs.ApiServer [port].
package com.evderen.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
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
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ApiServer {

    /** Heights of the two variants each channel link's master playlist offers. */
    private static final int[] VARIANT_HEIGHTS = {360, 720};
    private static final int SEGMENTS = 3;
    /** Reads whole numbers as Long (ids compare as their integer text) and writes nulls and HTML as they are. */
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final int requestedPort;
    private HttpServer server;
    private ExecutorService executor;
    private final Map<String, AtomicInteger> beaconsByCode = new ConcurrentHashMap<>();

    public ApiServer() {
        this(0);
    }

    public ApiServer(int port) {
        this.requestedPort = port;
    }

    /** Starts on 127.0.0.1 (port 0 = ephemeral) and returns the API base URL. */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-api-server");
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
            server = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /** http://127.0.0.1:PORT, without a trailing slash. */
    public String serverUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The Retrofit base URL of the API (value for the system property evderen.api.url). */
    public String baseUrl() {
        return serverUrl() + "/api/";
    }

    /** Number of beacon requests received for the ad with this code. */
    public int beaconCount(String adCode) {
        AtomicInteger n = beaconsByCode.get(adCode);
        return n == null ? 0 : n.get();
    }

    public static void main(String[] args) throws Exception {
        ApiServer s = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.start());
        Thread.currentThread().join();
    }

    // ---- request handling ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String rawQuery = ex.getRequestURI().getRawQuery();
        try {
            if (!"GET".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", bytes("method not allowed"));
                return;
            }
            Map<String, String> q = query(rawQuery);
            if (path.startsWith("/api/")) {
                api(ex, path.substring("/api/".length()), q);
            } else if (path.startsWith("/beacon/")) {
                String code = path.substring("/beacon/".length());
                beaconsByCode.computeIfAbsent(code, k -> new AtomicInteger()).incrementAndGet();
                ex.getResponseHeaders().set("Cache-Control", "no-store");
                send(ex, 200, "text/plain", bytes("ok"));
            } else if (path.startsWith("/ad/landing/")) {
                String code = path.substring("/ad/landing/".length());
                send(ex, 200, "text/html", bytes("<html><body><h1>Ad " + code + "</h1></body></html>"));
            } else if (path.startsWith("/logos/") && path.endsWith(".png") && !path.contains("..")) {
                byte[] png = resource("logos/" + path.substring("/logos/".length()));
                if (png == null) send(ex, 404, "text/plain", bytes("no such logo"));
                else send(ex, 200, "image/png", png);
            } else if (path.startsWith("/hls/")) {
                hls(ex, path.substring("/hls/".length()));
            } else {
                send(ex, 404, "text/plain", bytes("not found"));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", bytes(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String route, Map<String, String> q) throws IOException {
        switch (route) {
            case "groups":
                envelope(ex, list("groups.json"));
                return;
            case "channels": {
                String groupId = q.get("group_id");
                if (groupId == null) { badRequest(ex, "group_id"); return; }
                if (find(list("groups.json"), "id", groupId) == null) { notFound(ex); return; }
                envelope(ex, channelsOfGroup(groupId));
                return;
            }
            case "channel": {
                String channelId = q.get("channel_id");
                if (channelId == null) { badRequest(ex, "channel_id"); return; }
                Map<String, Object> c = find(list("channels.json"), "id", channelId);
                if (c == null) { send(ex, 404, "application/json", new byte[0]); return; }
                json(ex, 200, rewrite(withGroup(c)));
                return;
            }
            case "schedule": {
                String g = q.get("group_id"), c = q.get("channel_id");
                if (g == null || c == null) { badRequest(ex, "group_id and channel_id"); return; }
                List<Object> out = new ArrayList<>();
                for (Object o : list("schedule.json")) {
                    Map<String, Object> program = new LinkedHashMap<>(map(o));
                    Map<String, Object> channel = find(list("channels.json"), "id", str(program.get("id_channels")));
                    if (channel == null) continue;
                    Map<String, Object> group = find(list("groups.json"), "id", str(channel.get("id_groups")));
                    if (!"0".equals(g) && !g.equals(str(channel.get("id_groups")))) continue;
                    if (!"0".equals(c) && !c.equals(str(channel.get("id")))) continue;
                    program.put("id_groups", str(channel.get("id_groups")));
                    putGroupFields(program, group);
                    putChannelFields(program, channel);
                    out.add(program);
                }
                envelope(ex, out);
                return;
            }
            case "sliders":
                envelope(ex, list("sliders.json"));
                return;
            case "slider_items":
                items(ex, q, "slider_id", "sliders.json", "slider_items.json", "id_sliders");
                return;
            case "custom_lists":
                envelope(ex, list("custom_lists.json"));
                return;
            case "custom_list_items":
                items(ex, q, "custom_list_id", "custom_lists.json", "custom_list_items.json", "id_custom_list");
                return;
            case "ad":
                json(ex, 200, rewrite(readJson("ad.json")));
                return;
            default:
                notFound(ex);
        }
    }

    /** The channels of a group, highest number first, with the group's fields filled in. */
    private List<Object> channelsOfGroup(String groupId) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object o : list("channels.json")) {
            if (groupId.equals(str(map(o).get("id_groups")))) found.add(map(o));
        }
        found.sort(Comparator.comparingDouble((Map<String, Object> c) -> num(c.get("number"))).reversed());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : found) out.add(withGroup(c));
        return out;
    }

    private Map<String, Object> withGroup(Map<String, Object> channel) {
        Map<String, Object> c = new LinkedHashMap<>(channel);
        c.remove("number");
        Map<String, Object> g = find(list("groups.json"), "id", str(c.get("id_groups")));
        putGroupFields(c, g);
        return c;
    }

    /** Items of one slider or custom list, sorted by "sort", each joined to its channel (NewChannel). */
    private void items(HttpExchange ex, Map<String, String> q, String param, String ownersFile,
                       String itemsFile, String ownerKey) throws IOException {
        String ownerId = q.get(param);
        if (ownerId == null) { badRequest(ex, param); return; }
        Map<String, Object> owner = find(list(ownersFile), "id", ownerId);
        if (owner == null) { notFound(ex); return; }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object o : list(itemsFile)) {
            if (ownerId.equals(str(map(o).get(ownerKey)))) found.add(map(o));
        }
        found.sort(Comparator.comparingDouble(i -> num(i.get("sort"))));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> item : found) {
            Map<String, Object> n = new LinkedHashMap<>(item);
            Map<String, Object> channel = find(list("channels.json"), "id", str(item.get("id_channels")));
            if (channel == null) continue;
            if (owner.containsKey("name") && "id_sliders".equals(ownerKey)) n.put("sliders_name", owner.get("name"));
            putChannelFields(n, channel);
            n.put("channels_source_stream", "hls");
            n.put("channels_link4", "");
            Map<String, Object> group = find(list("groups.json"), "id", str(channel.get("id_groups")));
            n.put("id_groups", (int) num(channel.get("id_groups")));
            putGroupFields(n, group);
            n.put("groups_sorting_index", (int) num(channel.get("id_groups")));
            n.put("groups_awesome_icon", "");
            out.add(n);
        }
        envelope(ex, out);
    }

    private static void putChannelFields(Map<String, Object> target, Map<String, Object> channel) {
        target.put("channels_name_en", channel.get("name_en"));
        target.put("channels_name_ar", channel.get("name_ar"));
        target.put("channels_logo", channel.get("logo"));
        target.put("channels_mobile_logo", channel.get("mobile_logo"));
        target.put("channels_real_channel_logo", channel.get("real_channel_logo"));
        target.put("channels_logo_name", channel.get("logo_name"));
        target.put("channels_link", channel.get("link"));
        target.put("channels_link2", channel.get("link2"));
        target.put("channels_link3", channel.get("link3"));
    }

    private static void putGroupFields(Map<String, Object> target, Map<String, Object> group) {
        if (group == null) return;
        target.put("groups_name_en", group.get("name_en"));
        target.put("groups_name_ar", group.get("name_ar"));
        target.put("groups_main_icon", group.get("main_icon"));
        target.put("groups_sub_icon", group.get("sub_icon"));
        target.put("groups_logo", group.get("logo"));
        target.put("groups_mobile_logo", group.get("mobile_logo"));
        target.put("groups_link", group.get("link"));
    }

    // ---- HLS ----

    /** path: CHANNEL/LINK.m3u8 (master), CHANNEL/LINK_HEIGHTp.m3u8 (media), CHANNEL/LINK_HEIGHTp_N.ts. */
    private void hls(HttpExchange ex, String path) throws IOException {
        int slash = path.indexOf('/');
        if (slash < 0) { send(ex, 404, "text/plain", bytes("not found")); return; }
        String channelId = path.substring(0, slash);
        String file = path.substring(slash + 1);
        Map<String, Object> channel = find(list("channels.json"), "id", channelId);
        if (channel == null) { send(ex, 404, "text/plain", bytes("no such channel")); return; }
        String prefix = "/hls/" + channelId + "/";
        for (String key : new String[]{"link", "link2", "link3"}) {
            String link = str(channel.get(key));
            if (!link.startsWith(prefix) || !link.endsWith(".m3u8")) continue;
            String name = link.substring(prefix.length(), link.length() - ".m3u8".length());
            if (file.equals(name + ".m3u8")) {
                StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
                for (int h : VARIANT_HEIGHTS) {
                    m.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(h * 2000)
                            .append(",RESOLUTION=").append(h * 16 / 9).append('x').append(h).append('\n')
                            .append(name).append('_').append(h).append("p.m3u8\n");
                }
                send(ex, 200, "application/vnd.apple.mpegurl", bytes(m.toString()));
                return;
            }
            for (int h : VARIANT_HEIGHTS) {
                String variant = name + "_" + h + "p";
                if (file.equals(variant + ".m3u8")) {
                    StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n");
                    for (int i = 0; i < SEGMENTS; i++) {
                        m.append("#EXTINF:4.0,\n").append(variant).append('_').append(i).append(".ts\n");
                    }
                    m.append("#EXT-X-ENDLIST\n");
                    send(ex, 200, "application/vnd.apple.mpegurl", bytes(m.toString()));
                    return;
                }
                if (file.startsWith(variant + "_") && file.endsWith(".ts")) {
                    send(ex, 200, "video/mp2t", nullTransportStream());
                    return;
                }
            }
        }
        send(ex, 404, "text/plain", bytes("no such stream"));
    }

    /** A few MPEG-TS null packets: a valid, empty segment. */
    private static byte[] nullTransportStream() {
        byte[] ts = new byte[188 * 4];
        for (int p = 0; p < 4; p++) {
            int o = p * 188;
            ts[o] = 0x47;
            ts[o + 1] = 0x1F;
            ts[o + 2] = (byte) 0xFF;
            ts[o + 3] = 0x10;
            for (int i = 4; i < 188; i++) ts[o + i] = (byte) 0xFF;
        }
        return ts;
    }

    // ---- responses ----

    private void envelope(HttpExchange ex, List<Object> data) throws IOException {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("api_status", 200);
        e.put("api_message", "success");
        e.put("data", rewrite(data));
        json(ex, 200, e);
    }

    private void notFound(HttpExchange ex) throws IOException {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("api_status", 404);
        e.put("api_message", "not found");
        e.put("data", new ArrayList<>());
        json(ex, 404, e);
    }

    private void badRequest(HttpExchange ex, String what) throws IOException {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("api_status", 400);
        e.put("api_message", "missing " + what);
        e.put("data", new ArrayList<>());
        json(ex, 400, e);
    }

    private void json(HttpExchange ex, int code, Object body) throws IOException {
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        send(ex, code, "application/json; charset=utf-8", bytes(GSON.toJson(body)));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    /** Strings starting with "/" are links relative to this server: give them its address. */
    @SuppressWarnings("unchecked")
    private Object rewrite(Object v) {
        if (v instanceof String && ((String) v).startsWith("/")) return serverUrl() + v;
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) out.put(e.getKey(), rewrite(e.getValue()));
            return out;
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) v) out.add(rewrite(o));
            return out;
        }
        return v;
    }

    // ---- data ----

    @SuppressWarnings("unchecked")
    private List<Object> list(String file) {
        return (List<Object>) readJson(file);
    }

    private Object readJson(String file) {
        byte[] b = resource(file);
        if (b == null) throw new IllegalStateException("missing data file " + file);
        return GSON.fromJson(new String(b, StandardCharsets.UTF_8), Object.class);
    }

    /** Reads stubdata/api/NAME from the class path, or from the stubs/data directory (evderen.stubdata.dir). */
    private static byte[] resource(String name) {
        try (InputStream in = ApiServer.class.getClassLoader().getResourceAsStream("stubdata/api/" + name)) {
            if (in != null) return in.readAllBytes();
            Path p = Paths.get(System.getProperty("evderen.stubdata.dir", "stubs/data"), "api", name);
            return Files.isRegularFile(p) ? Files.readAllBytes(p) : null;
        } catch (IOException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    private static Map<String, Object> find(List<Object> rows, String key, String value) {
        for (Object o : rows) {
            if (value.equals(str(map(o).get(key)))) return map(o);
        }
        return null;
    }

    /** Whole JSON numbers are read as Long, so 1 and "1" name the same id. */
    private static String str(Object o) {
        if (o == null) return "";
        return String.valueOf(o);
    }

    private static double num(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return Double.parseDouble(str(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
