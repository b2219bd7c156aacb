/*
 * Runs on a worker thread for a DnsQueryTask and asks the targets one after another. For each
 * target it fills a DnsQuery with the server, the name and the expected result, asks the server
 * with ask, and adds the query's JSON to one array. ask parses the server string, sends the packet
 * from buildQuery over a fresh UDP socket and hands the matching reply to parseAnswers, which
 * walks the message with skipName. The task always finishes as successful.
 */
package com.garnolix.androidsdk.probe;

import com.garnolix.androidsdk.WorkerThread;
import com.garnolix.androidsdk.config.ProbeConfig;
import com.garnolix.androidsdk.helpers.Logger;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Asks each configured DNS server directly (one UDP query per server, RFC 1035 message format)
 * for the A records of its name and files a DnsQuery per server in the report under "dnsQuery". A server that
 * does not answer in time, or answers with an error code, gets an empty actualResults. A server
 * is given as "address" (port 53) or "address:port".
 */
class DnsQueryThread extends WorkerThread {
    private static final int TYPE_A = 1;
    private static final int CLASS_IN = 1;
    /**
     * Gives each query an unpredictable 16-bit id, which is how its reply is recognised.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    final DnsQueryTask task;

    DnsQueryThread(DnsQueryTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        JSONArray queries = new JSONArray();
        for (ProbeConfig.DnsQueryTarget target : task.config.getDnsQueryTargets()) {
            DnsQueryTask.DnsQuery query = task.new DnsQuery();
            query.server = target.server;
            query.urlToResolve = target.name;
            query.expectedResult = target.expectedResult;
            try {
                query.actualResults = ask(target.server, target.name, task.config.getDnsQueryTimeout());
            } catch (Exception e) {
                Logger.info("DNSQueryTask", "No answer from " + target.server + ": " + e);
                query.actualResults = new ArrayList<>();
            }
            queries.put(query.toJson());
        }
        task.getReport().putResult("dnsQuery", queries);
        task.finish(true);
    }

    /** Sends one A query for name to server and returns the addresses of the answer. */
    static ArrayList<String> ask(String server, String name, int timeoutMs) throws Exception {
        int colon = server.lastIndexOf(':');
        // A port is taken only when the string has exactly one colon and not at its start.
        // "name:5353" splits at index 4 into "name" and 5353, while an IPv6 literal with several
        // colons is used whole with port 53.
        boolean hasPort = colon > 0 && server.indexOf(':') == colon;
        InetSocketAddress address = new InetSocketAddress(
                InetAddress.getByName(hasPort ? server.substring(0, colon) : server),
                hasPort ? Integer.parseInt(server.substring(colon + 1)) : 53);

        int id = RANDOM.nextInt(0x10000);
        byte[] request = buildQuery(id, name);
        try (DatagramSocket socket = new DatagramSocket()) {
            // The timeout applies to each receive call, so every skipped stray datagram starts a
            // fresh wait.
            socket.setSoTimeout(timeoutMs);
            socket.send(new DatagramPacket(request, request.length, address));
            byte[] buffer = new byte[4096];
            while (true) {
                DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
                socket.receive(reply);
                // Only the received length is wrapped; a reply longer than the 4096-byte buffer
                // arrives cut short.
                ByteBuffer in = ByteBuffer.wrap(buffer, 0, reply.getLength());
                // a reply to another query (other id, not a response) is skipped
                if ((in.getShort(0) & 0xFFFF) == id && (in.get(2) & 0x80) != 0) {
                    return parseAnswers(in);
                }
            }
        }
    }

    /** Header (id, recursion desired, one question) and the question: QNAME, QTYPE A, QCLASS IN. */
    static byte[] buildQuery(int id, String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteBuffer header = ByteBuffer.allocate(12);
        // 0x0100 sets only the recursion-desired bit. The four counts that follow mean one
        // question and no answer, authority or additional records.
        header.putShort((short) id).putShort((short) 0x0100)
                .putShort((short) 1).putShort((short) 0).putShort((short) 0).putShort((short) 0);
        out.write(header.array(), 0, 12);
        // Each label is written as a length byte followed by its ASCII bytes, so "example.com"
        // becomes 7, "example", 3, "com". Empty labels from a leading, trailing or doubled dot are
        // skipped.
        for (String label : name.split("\\.")) {
            if (label.isEmpty()) {
                continue;
            }
            byte[] bytes = label.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
            out.write(bytes.length);
            out.write(bytes, 0, bytes.length);
        }
        // The zero byte ends the name; the next four bytes are QTYPE 1 and QCLASS 1, each written
        // as two big-endian bytes.
        out.write(0);
        out.write(0);
        out.write(TYPE_A);
        out.write(0);
        out.write(CLASS_IN);
        return out.toByteArray();
    }

    /** The IPv4 addresses of the A records in the answer section; none when RCODE is not 0. */
    static ArrayList<String> parseAnswers(ByteBuffer in) {
        ArrayList<String> results = new ArrayList<>();
        // RCODE is the low four bits of the fourth header byte. The counts are read by absolute
        // index, so the position only moves once it is set past the 12-byte header.
        int rcode = in.get(3) & 0x0F;
        int questions = in.getShort(4) & 0xFFFF;
        int answers = in.getShort(6) & 0xFFFF;
        if (rcode != 0) {
            return results;
        }
        in.position(12);
        for (int i = 0; i < questions; i++) {
            skipName(in);
            in.position(in.position() + 4);
        }
        for (int i = 0; i < answers; i++) {
            skipName(in);
            int type = in.getShort() & 0xFFFF;
            int rrClass = in.getShort() & 0xFFFF;
            in.getInt();
            int length = in.getShort() & 0xFFFF;
            // An A record of class IN carries four address bytes, printed unsigned as a dotted
            // quad. Any other record, such as a CNAME ahead of the A records, is skipped by its
            // length.
            if (type == TYPE_A && rrClass == CLASS_IN && length == 4) {
                results.add((in.get() & 0xFF) + "." + (in.get() & 0xFF) + "."
                        + (in.get() & 0xFF) + "." + (in.get() & 0xFF));
            } else {
                in.position(in.position() + length);
            }
        }
        return results;
    }

    /** Skips a name: labels up to the zero byte, or up to a two-byte compression pointer. */
    private static void skipName(ByteBuffer in) {
        while (true) {
            // A length byte with both top bits set starts a two-byte pointer, which always ends
            // the name; otherwise the byte counts the label bytes to skip.
            int length = in.get() & 0xFF;
            if (length == 0) {
                return;
            }
            if ((length & 0xC0) == 0xC0) {
                in.get();
                return;
            }
            in.position(in.position() + length);
        }
    }
}
