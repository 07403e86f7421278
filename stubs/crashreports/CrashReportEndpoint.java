// Stand-in for the crash-report server: a loopback HTTP endpoint (127.0.0.1, a free port) that takes
// the envelopes the crash reporter posts (gzip or plain) and keeps each one's text in memory. The
// reporter finds it through the setting crashreports.url (SentryOptions' spotlight connection URL).
package crashreports;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;

public final class CrashReportEndpoint implements AutoCloseable {
    public final List<String> envelopes = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    public CrashReportEndpoint() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/stream", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            InputStream in = new ByteArrayInputStream(body);
            if (body.length > 1 && (body[0] & 0xff) == 0x1f && (body[1] & 0xff) == 0x8b) {
                in = new GZIPInputStream(in);
            }
            envelopes.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    /** The address to put in the setting crashreports.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/stream";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
