package uploads;

import java.util.Map;

/** A POST the core asks the app to send. */
public final class PostRequest {
    public final String url;
    public final Map<String, String> headers;
    public final byte[] body;
    public final int kind;

    public PostRequest(String url, Map<String, String> headers, byte[] body, int kind) {
        this.url = url;
        this.headers = headers;
        this.body = body;
        this.kind = kind;
    }
}
