package debug;

import android.util.Log;

/** Debug log lines of the capture screen's camera search. */
public final class DebugLog {
    private DebugLog() {
    }

    /** Logs the label followed by the value under the tag. */
    public static void logValue(int value, String label, String tag) {
        Log.d(tag, label + value);
    }
}
