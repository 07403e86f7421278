// Stand-in for the HTTP client's fallback platform state (whether the platform is supported).
package platform;

public final class FallbackPlatformState {
    public static boolean supported;
}
