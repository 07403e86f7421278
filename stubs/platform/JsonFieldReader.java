// Stand-in for the HTTP client's platform initializer (obfuscated merged name).
package platform;

public final class JsonFieldReader {
    public static void initialize() {
    }
}
