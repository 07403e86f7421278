// Stand-in for the HTTP client's Conscrypt platform state (whether the platform is supported).
package platform;

public final class ConscryptState {
    public static boolean supported;
}
