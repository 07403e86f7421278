/*
 * Static argument guards that hand back the checked value, so a call can wrap an expression
 * inline.
 */
package app.checks;

import android.text.TextUtils;

public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static String checkNotEmpty(String value, Object message) {
        // TextUtils.isEmpty counts null as empty as well.
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return value;
    }
}
