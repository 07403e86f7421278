// The HTTP client's interceptor under an obfuscated name (a = intercept).
package u7;

public interface v_2 {
    okhttp3.Response a(z7.e_2 chain);
}
