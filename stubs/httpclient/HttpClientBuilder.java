// Stand-in for the HTTP client's builder (interceptors: added in order).
package httpclient;

import java.util.ArrayList;
import java.util.List;

public class HttpClientBuilder {
    public final List<RequestInterceptor> interceptors = new ArrayList<>();
}
