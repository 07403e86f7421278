package app.graphics;

import android.os.Build;
import android.os.Trace;

public final class DrawableUtils {
    private static final int MAX_SECTION_NAME_LENGTH = 127;

    private DrawableUtils() {
    }

    public static boolean isTraceEnabled() {
        return Build.VERSION.SDK_INT >= 29 && Trace.isEnabled();
    }

    /** The label cut to the longest name a trace section takes. */
    public static String sectionName(String label) {
        return label.length() <= MAX_SECTION_NAME_LENGTH ? label : label.substring(0, MAX_SECTION_NAME_LENGTH);
    }
}
