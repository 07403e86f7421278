/*
 * Wraps one HttpURLConnection opened in the constructor; callers set headers, optionally write a
 * body, then read the response bytes and status, and each IOException comes out as HttpException.
 * Headers must be set before writeBody or readBytes, since request properties cannot change once
 * the connection is connected.
 */
package app.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** One HTTP request to the face service, over HttpURLConnection. */
public final class HttpConnection {
    private final HttpURLConnection connection;

    public HttpConnection(String url, String method) throws HttpException {
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
        } catch (IOException e) {
            throw new HttpException(e);
        }
    }

    public HttpURLConnection getConnection() {
        return connection;
    }

    /**
     * Keys and values become text through String.valueOf, so a null turns into "null"; a repeated
     * name replaces the earlier value.
     */
    public void setHeaders(Map headers) {
        for (Object entry : headers.entrySet()) {
            Map.Entry header = (Map.Entry) entry;
            connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
        }
    }

    public void setHeader(String name, String value) {
        connection.setRequestProperty(name, value);
    }

    public void writeBody(byte[] body) throws HttpException {
        try {
            // setDoOutput must come before getOutputStream; a null body still opens and closes the
            // stream, so an empty body is sent.
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                if (body != null) {
                    out.write(body);
                }
            }
        } catch (IOException e) {
            throw new HttpException(e);
        }
    }

    /** The response body; an error status's body is read from the error stream. */
    public byte[] readBytes() throws HttpException {
        try {
            // getResponseCode sends the request if it has not gone yet; the error stream can be
            // null, which leaves the result an empty array.
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                in.close();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new HttpException(e);
        }
    }

    public static String readResponse(HttpConnection connection) throws HttpException {
        // The bytes are decoded with the platform's default charset.
        return new String(connection.readBytes());
    }

    public int getResponseCode() throws HttpException {
        try {
            // Repeated calls return the same cached code; it is -1 when the response is not valid
            // HTTP.
            return connection.getResponseCode();
        } catch (IOException e) {
            throw new HttpException(e);
        }
    }
}
