// Stand-in for the document reader's database server: a loopback HTTP file server (127.0.0.1, a free
// port) keeping each database's file in memory under its id. GET <id>/db.json describes it (file
// url and SHA-256), GET <id>/db.dat sends the file (from the offset a "Range: bytes=N-" header asks
// for), PUT <id>/db.dat stores one. The reader finds it through the setting docreader.db.url.
package docreader;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DatabaseServer implements AutoCloseable {
    public final Map<String, byte[]> databases = new ConcurrentHashMap<>();
    private final HttpServer server;

    public DatabaseServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address to put in the setting docreader.db.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        byte[] file = path.length == 2 ? databases.get(path[0]) : null;
        if (path.length == 2 && path[1].equals("db.dat") && exchange.getRequestMethod().equals("PUT")) {
            databases.put(path[0], exchange.getRequestBody().readAllBytes());
            send(exchange, 201, new byte[0]);
        } else if (file == null) {
            send(exchange, 404, new byte[0]);
        } else if (path[1].equals("db.json")) {
            String json = "{\"url\":\"" + url() + path[0] + "/db.dat\",\"hash_sha\":\"" + sha256(file) + "\"}";
            send(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
        } else if (path[1].equals("db.dat")) {
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("[^0-9]", ""));
            byte[] part = java.util.Arrays.copyOfRange(file, Math.min(from, file.length), file.length);
            send(exchange, range == null ? 200 : 206, part);
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    public static String sha256(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
