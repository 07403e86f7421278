// Stand-in for the messaging SDK's header factory (interceptor: its own interceptor).
package headers;

import httpclient.RequestInterceptor;

public class HeaderFactory {
    public RequestInterceptor interceptor;
}
