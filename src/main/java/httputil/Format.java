/*
 * Formats strings the same way whatever the device locale, and matches the four credential-bearing
 * header names without regard to case.
 */
package httputil;

import java.util.Locale;

/** HTTP message helpers. */
public final class Format {
    private Format() {
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    /** Headers whose values may hold credentials. */
    public static boolean isSensitiveHeader(String name) {
        return name.equalsIgnoreCase("Authorization") || name.equalsIgnoreCase("Cookie")
                || name.equalsIgnoreCase("Proxy-Authorization") || name.equalsIgnoreCase("Set-Cookie");
    }
}
