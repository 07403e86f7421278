package requests;

import java.util.Map;

/** A GET the core asks the app to send. */
public final class GetRequest {
    public final String url;
    public final int kind;
    public final Map<String, String> headers;

    public GetRequest(String url, int kind, Map<String, String> headers) {
        this.url = url;
        this.kind = kind;
        this.headers = headers;
    }
}
