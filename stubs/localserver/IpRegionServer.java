// Stand-in for the IP-region lookup service that IpLookupTask asks (a public "where is this address"
// JSON service, not rebuilt): a small HTTP server on 127.0.0.1:8765 (JDK com.sun.net.httpserver),
// started by the start runner and the tests. GET /json/ answers for the client's address from the
// address blocks below (country, country_code, region, city), or success false for an address in no
// block, as the real service does for reserved ranges. The app's remote-config default "ip_api"
// (res/xml/remote_config_defaults.xml) points at it.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import org.json.JSONException;
import org.json.JSONObject;

public final class IpRegionServer {
    public static final int PORT = 8765;

    /** Address blocks (IPv4 CIDR) and their place: country, country code, region, city. */
    private static final String[][] BLOCKS = {
            {"127.0.0.0/8", "India", "IN", "Gujarat", "Surat"},
            {"10.0.0.0/8", "Germany", "DE", "Bavaria", "Munich"},
            {"172.16.0.0/12", "Brazil", "BR", "Sao Paulo", "Campinas"},
            {"192.168.0.0/16", "Canada", "CA", "Ontario", "Toronto"},
    };

    private static HttpServer server;

    private IpRegionServer() {}

    /** Starts the server once per process; a port already bound is taken as this server already running. */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (BindException e) {
            return;
        }
        server.createContext("/json/", IpRegionServer::answer);
        server.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "ip-region-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
        JSONObject body = new JSONObject();
        try {
            body.put("ip", ip);
            String[] place = lookup(exchange.getRemoteAddress().getAddress().getAddress());
            if (place == null) {
                body.put("success", false);
                body.put("message", "reserved range");
            } else {
                body.put("success", true);
                body.put("country", place[1]);
                body.put("country_code", place[2]);
                body.put("region", place[3]);
                body.put("city", place[4]);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The block holding the IPv4 address, or null. */
    static String[] lookup(byte[] address) {
        if (address.length != 4) return null;
        long ip = ((address[0] & 0xffL) << 24) | ((address[1] & 0xffL) << 16) | ((address[2] & 0xffL) << 8) | (address[3] & 0xffL);
        for (String[] block : BLOCKS) {
            String[] cidr = block[0].split("/");
            String[] parts = cidr[0].split("\\.");
            long base = 0;
            for (String part : parts) base = (base << 8) | Long.parseLong(part);
            int bits = Integer.parseInt(cidr[1]);
            long mask = bits == 0 ? 0 : (0xffffffffL << (32 - bits)) & 0xffffffffL;
            if ((ip & mask) == (base & mask)) return block;
        }
        return null;
    }
}
