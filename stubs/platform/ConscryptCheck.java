// Stand-in for the HTTP client's Conscrypt availability check.
package platform;

public final class ConscryptCheck {
    public static boolean isAvailable() {
        return false;
    }
}
