/*
 * Wraps one HttpURLConnection. The constructor opens it with a method, headers and a body stream
 * are added afterwards, and readBody sends the request and reads the answer as text. An
 * IOException from opening the connection, reading the response code or reading the body is
 * rethrown as WebRequestException.
 */
package http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** One HTTP request to the processing server: its connection, and the body stream while it is written. */
public final class WebRequest {
    public final HttpURLConnection connection;
    public OutputStream output;

    public WebRequest(String url, String method) throws WebRequestException {
        try {
            // openConnection does not connect yet, so headers and the body can still be set after
            // construction.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
        } catch (IOException e) {
            throw new WebRequestException(e);
        }
    }

    public HttpURLConnection getConnection() {
        return connection;
    }

    public void setHeaders(Map<String, String> headers) {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
    }

    /**
     * setDoOutput must come before getOutputStream, and both must come before the response is
     * read, because reading the response sends the request.
     */
    public void openOutput() throws IOException {
        connection.setDoOutput(true);
        output = connection.getOutputStream();
    }

    public int responseCode() throws WebRequestException {
        try {
            return connection.getResponseCode();
        } catch (IOException e) {
            throw new WebRequestException(e);
        }
    }

    /** The answer's body (the error body for an error status). */
    public static String readBody(WebRequest request) throws WebRequestException {
        try {
            // Reading the response code sends the request if it has not been sent yet. Codes 400
            // and above read the error stream instead, which can be null, and then the body is
            // null.
            int code = request.connection.getResponseCode();
            InputStream in = code < 400 ? request.connection.getInputStream() : request.connection.getErrorStream();
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            in.close();
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new WebRequestException(e);
        }
    }
}
