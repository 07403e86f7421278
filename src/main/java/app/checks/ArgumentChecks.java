package app.checks;

import android.text.TextUtils;

public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static String checkNotEmpty(String value, Object message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return value;
    }
}
