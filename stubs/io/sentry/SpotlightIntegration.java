// The crash reporter's integration that streams envelopes to a local endpoint: its options (h) and logger (i),
// the POST connection it opens to an address (b) and its closing (a).
package io.sentry;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class SpotlightIntegration {
    public SentryOptions h;
    public ILogger i;

    public static HttpURLConnection b(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setReadTimeout(1000);
        connection.setConnectTimeout(1000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/x-sentry-envelope");
        connection.setRequestProperty("Accept", "application/json");
        connection.setRequestProperty("Connection", "close");
        connection.connect();
        return connection;
    }

    public static void a(HttpURLConnection connection) {
        try {
            connection.getInputStream().close();
        } catch (IOException e) {
        } finally {
            connection.disconnect();
        }
    }
}
