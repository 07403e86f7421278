// Stand-in for the messaging SDK's fixed-headers interceptor.
package interceptors;

import httpclient.RequestInterceptor;
import java.util.Set;

public class HeadersInterceptor implements RequestInterceptor {
    public HeadersInterceptor(Set headers) {
    }
}
