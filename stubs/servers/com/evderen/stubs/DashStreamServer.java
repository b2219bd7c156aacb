// Stand-in for a channel's adaptive stream server (the hosts a channel's link3 points at) for the
// player's quality options: serves a static MPEG-DASH manifest whose one video adaptation set holds
// one representation per height asked for, so ExoPlayer maps that many video tracks without any
// media. Media requests are held open until the server stops (no media is served: decoding needs
// a device this host lacks). Loopback only.
// Start: new DashStreamServer().start() (ephemeral port); a channel link is
// serverUrl() + "/dash/NAME.mpd?heights=360,720", or "/dash/NAME.mpd?audio" for an audio-only stream
// (one audio representation, no video).
package com.evderen.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Builds every manifest on request from the URL alone, so any NAME under /dash/ gets a 200 answer
 * rather than a 404 for a stream that does not exist. The segment files its BaseURLs name are
 * never served. The 60-second static duration, bitrates and sizes are fixed figures, not taken
 * from any encoded media.
 */
public class DashStreamServer {

    private HttpServer server;
    private ExecutorService executor;
    private final CountDownLatch stopped = new CountDownLatch(1);

    /** Starts on 127.0.0.1 with an ephemeral port and returns serverUrl(). */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-dash-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/dash/", this::handle);
        server.start();
        return serverUrl();
    }

    public synchronized void stop() {
        stopped.countDown();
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

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getQuery();
        try {
            if (path.endsWith(".mpd")) {
                String name = path.substring("/dash/".length(), path.length() - ".mpd".length());
                byte[] body = manifest(name, heights(query), query != null && query.contains("audio")).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().add("Content-Type", "application/dash+xml");
                ex.sendResponseHeaders(200, body.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            } else {
                // A media request: held until the server stops, then refused.
                try {
                    // A real stream host would send the segment bytes. Here each media request
                    // blocks a pool thread instead, and the cached pool adds a thread for every
                    // waiting request. stop() frees them all by counting down the latch before it
                    // stops the server.
                    stopped.await();
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                }
                ex.sendResponseHeaders(503, -1);
            }
        } finally {
            ex.close();
        }
    }

    /** The heights=H1,H2,... query parameter; 360 and 720 when absent. */
    private static List<Integer> heights(String query) {
        List<Integer> out = new ArrayList<>();
        if (query != null) {
            for (String part : query.split("&")) {
                if (!part.startsWith("heights=")) continue;
                for (String h : part.substring("heights=".length()).split(",")) {
                    if (!h.isEmpty()) out.add(Integer.parseInt(h.trim()));
                }
            }
        }
        if (out.isEmpty()) {
            out.add(360);
            out.add(720);
        }
        return out;
    }

    private static String manifest(String name, List<Integer> heights, boolean audioOnly) {
        StringBuilder m = new StringBuilder();
        m.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\"")
                .append(" mediaPresentationDuration=\"PT60S\" minBufferTime=\"PT2S\"")
                .append(" profiles=\"urn:mpeg:dash:profile:isoff-on-demand:2011\">\n")
                .append(" <Period id=\"0\" start=\"PT0S\">\n");
        if (audioOnly) {
            m.append("  <AdaptationSet id=\"0\" contentType=\"audio\" mimeType=\"audio/mp4\">\n")
                    .append("   <Representation id=\"audio\" bandwidth=\"128000\" codecs=\"mp4a.40.2\"")
                    .append(" audioSamplingRate=\"48000\">\n    <BaseURL>").append(name).append("_audio.mp4</BaseURL>\n")
                    .append("   </Representation>\n");
            heights = List.of();
        } else {
            m.append("  <AdaptationSet id=\"0\" contentType=\"video\" mimeType=\"video/mp4\">\n");
        }
        for (int h : heights) {
            // Bitrate and width come from the height alone, where a real manifest carries the
            // encoder's figures. For 720 that gives 1440000 bit/s and a width of 1280; for 360 it
            // gives 720000 and 640.
            m.append("   <Representation id=\"").append(h).append("p\" bandwidth=\"").append(h * 2000)
                    .append("\" width=\"").append(h * 16 / 9).append("\" height=\"").append(h)
                    .append("\" codecs=\"avc1.42c01e\">\n")
                    .append("    <BaseURL>").append(name).append('_').append(h).append("p.mp4</BaseURL>\n")
                    .append("   </Representation>\n");
        }
        m.append("  </AdaptationSet>\n </Period>\n</MPD>\n");
        return m.toString();
    }
}
