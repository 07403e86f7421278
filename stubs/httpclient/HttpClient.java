// Stand-in for the HTTP client built from a builder.
package httpclient;

public class HttpClient {
    public HttpClient(HttpClientBuilder builder) {
    }
}
