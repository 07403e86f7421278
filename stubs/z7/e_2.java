// The HTTP client's interceptor chain under obfuscated names (e its request, b = proceed).
package z7;

public class e_2 {
    public okhttp3.Request e;

    public okhttp3.Response b(okhttp3.Request request) {
        throw new UnsupportedOperationException();
    }
}
