// Stand-in for the host side's licence (entitlement) server: refuses every check.
package standin;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/** Answers each GET /api/entitlement?playerUuid=..&groupIdentifiers=.. with "false": no player is entitled. */
public final class EntitlementServer {
    private final HttpServer http;
    private final List<String> queries = new CopyOnWriteArrayList<>();

    private EntitlementServer(URI base) throws IOException {
        http = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        http.createContext(base.getPath() + "/api/entitlement", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            byte[] body = "false".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/plain");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
        });
        http.start();
    }

    /** Listens on the address the build names (sydalix.entitlementBaseUrl in build-info.properties). */
    public static EntitlementServer start() throws IOException {
        Properties p = new Properties();
        try (InputStream in = EntitlementServer.class.getClassLoader().getResourceAsStream("build-info.properties")) {
            if (in == null) throw new IOException("build-info.properties not on the classpath");
            p.load(in);
        }
        return new EntitlementServer(URI.create(p.getProperty("sydalix.entitlementBaseUrl")));
    }

    /** The query strings of the checks received, in order. */
    public List<String> getQueries() { return queries; }

    public void stop() { http.stop(0); }
}
