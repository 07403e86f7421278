// Stand-in for the HTTP client's interceptor.
package httpclient;

public interface RequestInterceptor {
}
