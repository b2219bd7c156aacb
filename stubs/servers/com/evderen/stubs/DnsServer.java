// Stand-in for the DNS servers the SDK's DNS query probe asks directly (DnsQueryThread): a small
// authoritative-only DNS server on loopback UDP (ephemeral port) answering A queries for the names
// it is given (RFC 1035 message format), NXDOMAIN for any other name. Loopback only.
// Start: new DnsServer(Map.of("router.test", "192.0.2.1")).start(); then address() is "127.0.0.1:<port>".
package com.evderen.stubs;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Answers only from its own map of one IPv4 address per name and never forwards a query to another
 * server. It serves UDP only, with messages of at most 512 bytes.
 */
public class DnsServer {

    private final Map<String, String> records = new HashMap<>();
    private final AtomicInteger queries = new AtomicInteger();
    private DatagramSocket socket;

    /** records: name to IPv4 address. */
    public DnsServer(Map<String, String> records) {
        for (Map.Entry<String, String> e : records.entrySet()) {
            this.records.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue());
        }
    }

    public DnsServer start() throws Exception {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        Thread thread = new Thread(this::serve, "DnsServer");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public String address() {
        return "127.0.0.1:" + socket.getLocalPort();
    }

    /** How many queries have arrived. */
    public int queryCount() {
        return queries.get();
    }

    public void stop() {
        socket.close();
    }

    private void serve() {
        byte[] buffer = new byte[512];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                queries.incrementAndGet();
                byte[] answer = answer(ByteBuffer.wrap(buffer, 0, packet.getLength()));
                if (answer != null) {
                    socket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                }
            } catch (Exception e) {
                // socket closed, or a malformed query: drop it
            }
        }
    }

    /** The response to one query, or null for something that is not a standard query. */
    private byte[] answer(ByteBuffer query) {
        int id = query.getShort(0) & 0xFFFF;
        int flags = query.getShort(2) & 0xFFFF;
        int questions = query.getShort(4) & 0xFFFF;
        if ((flags & 0x8000) != 0 || questions != 1) {
            return null;
        }
        // QNAME: labels up to the zero byte
        StringBuilder name = new StringBuilder();
        query.position(12);
        int length;
        while ((length = query.get() & 0xFF) != 0) {
            byte[] label = new byte[length];
            query.get(label);
            if (name.length() > 0) {
                name.append('.');
            }
            name.append(new String(label, java.nio.charset.StandardCharsets.US_ASCII));
        }
        int type = query.getShort() & 0xFFFF;
        int qclass = query.getShort() & 0xFFFF;
        int questionEnd = query.position();

        String address = records.get(name.toString().toLowerCase(Locale.ROOT));
        boolean found = address != null;
        // Only an A query in class IN for a known name gets an answer record. A known name asked
        // for AAAA or any other type comes back with no error and no answers. Every answer has a
        // fixed TTL of 60 seconds.
        boolean answerA = found && type == 1 && qclass == 1;

        ByteBuffer out = ByteBuffer.allocate(512);
        out.putShort((short) id);
        // QR, opcode 0, AA, RD copied, RA; RCODE 3 (NXDOMAIN) for an unknown name
        out.putShort((short) (0x8400 | (flags & 0x0100) | 0x0080 | (found ? 0 : 3)));
        out.putShort((short) 1).putShort((short) (answerA ? 1 : 0)).putShort((short) 0).putShort((short) 0);
        out.put(query.array(), 12, questionEnd - 12);
        if (answerA) {
            out.putShort((short) 0xC00C); // pointer to the name in the question
            out.putShort((short) 1).putShort((short) 1).putInt(60).putShort((short) 4);
            for (String octet : address.split("\\.")) {
                out.put((byte) Integer.parseInt(octet));
            }
        }
        byte[] result = new byte[out.position()];
        System.arraycopy(out.array(), 0, result, 0, result.length);
        return result;
    }
}
