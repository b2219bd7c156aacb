// Stand-in for a home router on the LAN, for the SDK's discovery and router probes: an SSDP
// responder (UDP; answers M-SEARCH for ssdp:all, upnp:rootdevice and its own device and service
// types), the UPnP device description it names (/rootDesc.xml), the WANCommonInterfaceConfig SOAP
// counters (/ctl/CmnIfCfg: the bytes and packets this stand-in has itself sent and received), the
// WANIPConnection port mapping list (/ctl/IPConn, GetGenericPortMappingEntry), HNAP
// GetDeviceSettings behind basic authentication (/HNAP1/) and its web page (/). Bound to one
// loopback address (127.0.0.1, or e.g. 127.0.0.2 to stand apart from the device), ephemeral ports.
// Start: new RouterServer("127.0.0.1", "admin", "secret").start(); ssdpAddress() is "host:port".
package com.evderen.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RouterServer {

    private static final String DEVICE_TYPE = "urn:schemas-upnp-org:device:InternetGatewayDevice:1";
    private static final String CIF_SERVICE = "urn:schemas-upnp-org:service:WANCommonInterfaceConfig:1";
    private static final String IP_SERVICE = "urn:schemas-upnp-org:service:WANIPConnection:1";
    private static final String UUID = "uuid:5f9ec1b3-ed59-49f4-8e4f-000000000001";
    private static final String SERVER = "StandIn/1.0 UPnP/1.1 StandInRouter/1.0";
    private static final Pattern INDEX = Pattern.compile("<NewPortMappingIndex>\\s*(\\d+)\\s*</NewPortMappingIndex>");

    private final String host;
    private final String user;
    private final String password;
    private final List<int[]> mappings = new ArrayList<>();
    private final AtomicLong bytesSent = new AtomicLong();
    private final AtomicLong bytesReceived = new AtomicLong();
    private final AtomicLong packetsSent = new AtomicLong();
    private final AtomicLong packetsReceived = new AtomicLong();
    private volatile boolean failSoap = false;
    private HttpServer http;
    private DatagramSocket ssdp;

    public RouterServer(String host, String user, String password) {
        this.host = host;
        this.user = user;
        this.password = password;
    }

    public RouterServer start() throws Exception {
        InetAddress address = InetAddress.getByName(host);
        if (!address.isLoopbackAddress()) {
            throw new IllegalArgumentException("loopback only: " + host);
        }
        http = HttpServer.create(new InetSocketAddress(address, 0), 0);
        http.createContext("/", this::handle);
        http.start();
        ssdp = new DatagramSocket(new InetSocketAddress(address, 0));
        Thread thread = new Thread(this::serveSsdp, "RouterServer-SSDP");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        ssdp.close();
    }

    public String host() {
        return host;
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    /** Where the SSDP responder listens, "host:port". */
    public String ssdpAddress() {
        return host + ":" + ssdp.getLocalPort();
    }

    public int ssdpPort() {
        return ssdp.getLocalPort();
    }

    public String descriptionUrl() {
        return "http://" + host + ":" + httpPort() + "/rootDesc.xml";
    }

    /** Adds a port mapping: external port, internal port. */
    public synchronized RouterServer addPortMapping(int externalPort, int internalPort) {
        mappings.add(new int[] {externalPort, internalPort});
        return this;
    }

    /** From now on every WANCommonInterfaceConfig call gets a SOAP fault. */
    public void setFailSoap(boolean failSoap) {
        this.failSoap = failSoap;
    }

    private void serveSsdp() {
        byte[] buffer = new byte[2048];
        // Every M-SEARCH matching ST below is answered at once, and the MX header is never read.
        // The UPnP Device Architecture has a device wait a random delay of up to MX seconds before
        // replying.
        while (!ssdp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                ssdp.receive(packet);
                packetsReceived.incrementAndGet();
                bytesReceived.addAndGet(packet.getLength());
                String search = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                if (!search.startsWith("M-SEARCH")) {
                    continue;
                }
                String st = header(search, "ST");
                // A search for ssdp:all gets one reply here, carrying ST ssdp:all and USN
                // UUID::ssdp:all. A UPnP device answers it with one message per root device,
                // device and service, each naming its own type. A search whose ST is this device's
                // UUID gets no reply here, though a UPnP device must answer it.
                if (st == null || !(st.equals("ssdp:all") || st.equals("upnp:rootdevice")
                        || st.equals(DEVICE_TYPE) || st.equals(CIF_SERVICE) || st.equals(IP_SERVICE))) {
                    continue;
                }
                String reply = "HTTP/1.1 200 OK\r\n"
                        + "CACHE-CONTROL: max-age=120\r\n"
                        + "EXT:\r\n"
                        + "LOCATION: " + descriptionUrl() + "\r\n"
                        + "SERVER: " + SERVER + "\r\n"
                        + "ST: " + st + "\r\n"
                        + "USN: " + UUID + "::" + st + "\r\n"
                        + "\r\n";
                byte[] data = reply.getBytes(StandardCharsets.US_ASCII);
                ssdp.send(new DatagramPacket(data, data.length, packet.getSocketAddress()));
                packetsSent.incrementAndGet();
                bytesSent.addAndGet(data.length);
            } catch (Exception e) {
                // socket closed: the loop ends
            }
        }
    }

    private static String header(String message, String name) {
        for (String line : message.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws java.io.IOException {
        byte[] request;
        try (InputStream in = exchange.getRequestBody()) {
            request = in.readAllBytes();
        }
        packetsReceived.incrementAndGet();
        bytesReceived.addAndGet(request.length);
        String body = new String(request, StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        int status = 200;
        String type = "text/xml; charset=\"utf-8\"";
        String answer;
        if (method.equals("GET") && path.equals("/rootDesc.xml")) {
            answer = description();
        } else if (method.equals("GET") && path.equals("/")) {
            type = "text/html; charset=utf-8";
            answer = "<html><head><title>StandIn Router</title></head><body>Router setup</body></html>";
        } else if (method.equals("POST") && path.equals("/ctl/CmnIfCfg")) {
            String action = soapAction(exchange.getRequestHeaders().getFirst("SOAPACTION"));
            // The counters are longs and never wrap. In WANCommonInterfaceConfig these values are
            // ui4 state variables, which roll over at 2^32.
            long value = action.equals("GetTotalBytesSent") ? bytesSent.get()
                    : action.equals("GetTotalBytesReceived") ? bytesReceived.get()
                    : action.equals("GetTotalPacketsSent") ? packetsSent.get()
                    : action.equals("GetTotalPacketsReceived") ? packetsReceived.get() : -1;
            if (failSoap || value < 0) {
                status = 500;
                answer = fault(401, "Invalid Action");
            } else {
                answer = envelope("<u:" + action + "Response xmlns:u=\"" + CIF_SERVICE + "\"><New"
                        + action.substring(3) + ">" + value + "</New" + action.substring(3) + "></u:"
                        + action + "Response>");
            }
        } else if (method.equals("POST") && path.equals("/ctl/IPConn")) {
            Matcher index = INDEX.matcher(body);
            int[] mapping = null;
            synchronized (this) {
                // Only GetGenericPortMappingEntry is served on this control URL. Any other action
                // gets fault 713 here, where a UPnP service answers an action it does not know
                // with error 401 Invalid Action.
                if ("GetGenericPortMappingEntry".equals(soapAction(exchange.getRequestHeaders().getFirst("SOAPACTION")))
                        && index.find() && Integer.parseInt(index.group(1)) < mappings.size()) {
                    mapping = mappings.get(Integer.parseInt(index.group(1)));
                }
            }
            if (mapping == null) {
                status = 500;
                answer = fault(713, "SpecifiedArrayIndexInvalid");
            } else {
                // Every entry reports TCP, this stub's own host as internal client, enabled and
                // lease 0. Only the two ports come from addPortMapping, whereas a gateway reports
                // each mapping's own protocol, client, description and lease.
                answer = envelope("<u:GetGenericPortMappingEntryResponse xmlns:u=\"" + IP_SERVICE + "\">"
                        + "<NewRemoteHost></NewRemoteHost><NewExternalPort>" + mapping[0] + "</NewExternalPort>"
                        + "<NewProtocol>TCP</NewProtocol><NewInternalPort>" + mapping[1] + "</NewInternalPort>"
                        + "<NewInternalClient>" + host + "</NewInternalClient><NewEnabled>1</NewEnabled>"
                        + "<NewPortMappingDescription>mapping</NewPortMappingDescription>"
                        + "<NewLeaseDuration>0</NewLeaseDuration></u:GetGenericPortMappingEntryResponse>");
            }
        } else if (method.equals("POST") && path.equals("/HNAP1/")) {
            String expected = "Basic " + Base64.getEncoder().encodeToString(
                    (user + ":" + password).getBytes(StandardCharsets.UTF_8));
            String action = exchange.getRequestHeaders().getFirst("SOAPAction");
            if (!expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                status = 401;
                exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"HNAP\"");
                answer = "";
            } else if (action == null || !action.replace("\"", "").equals("http://purenetworks.com/HNAP1/GetDeviceSettings")) {
                status = 500;
                answer = "";
            } else {
                answer = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope"
                        + " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                        + "<GetDeviceSettingsResponse xmlns=\"http://purenetworks.com/HNAP1/\">"
                        + "<GetDeviceSettingsResult>OK</GetDeviceSettingsResult><Type>GatewayWithWiFi</Type>"
                        + "<DeviceName>StandIn Router</DeviceName><VendorName>StandIn</VendorName>"
                        + "<ModelDescription>Stand-in router</ModelDescription><ModelName>SR-1</ModelName>"
                        + "<FirmwareVersion>1.0.0</FirmwareVersion><PresentationURL>/</PresentationURL>"
                        + "</GetDeviceSettingsResponse></soap:Body></soap:Envelope>";
            }
        } else {
            // The SCPDURL and eventSubURL paths named in the description (/WANCfg.xml,
            // /WANIPCn.xml, /evt/...) fall through to this 404 in this stub. A UPnP device serves
            // its service descriptions there and accepts event subscriptions.
            status = 404;
            answer = "";
        }
        byte[] data = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Server", SERVER);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }
        exchange.close();
        packetsSent.incrementAndGet();
        bytesSent.addAndGet(data.length);
    }

    private static String soapAction(String header) {
        if (header == null) {
            return "";
        }
        String action = header.replace("\"", "");
        return action.substring(action.indexOf('#') + 1);
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>" + body
                + "</s:Body></s:Envelope>";
    }

    private static String fault(int code, String description) {
        return envelope("<s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring>"
                + "<detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>" + code
                + "</errorCode><errorDescription>" + description + "</errorDescription></UPnPError>"
                + "</detail></s:Fault>");
    }

    private String description() {
        return "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
                + "<specVersion><major>1</major><minor>0</minor></specVersion><device>"
                + "<deviceType>" + DEVICE_TYPE + "</deviceType><friendlyName>StandIn Router</friendlyName>"
                + "<manufacturer>StandIn</manufacturer><modelName>SR-1</modelName><UDN>" + UUID + "</UDN>"
                + "<deviceList><device><deviceType>urn:schemas-upnp-org:device:WANDevice:1</deviceType>"
                + "<serviceList><service><serviceType>" + CIF_SERVICE + "</serviceType>"
                + "<serviceId>urn:upnp-org:serviceId:WANCommonIFC1</serviceId>"
                + "<controlURL>/ctl/CmnIfCfg</controlURL><eventSubURL>/evt/CmnIfCfg</eventSubURL>"
                + "<SCPDURL>/WANCfg.xml</SCPDURL></service></serviceList>"
                + "<deviceList><device><deviceType>urn:schemas-upnp-org:device:WANConnectionDevice:1</deviceType>"
                + "<serviceList><service><serviceType>" + IP_SERVICE + "</serviceType>"
                + "<serviceId>urn:upnp-org:serviceId:WANIPConn1</serviceId>"
                + "<controlURL>/ctl/IPConn</controlURL><eventSubURL>/evt/IPConn</eventSubURL>"
                + "<SCPDURL>/WANIPCn.xml</SCPDURL></service></serviceList></device></deviceList>"
                + "</device></deviceList></device></root>";
    }
}
