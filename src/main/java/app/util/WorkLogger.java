/*
 * Every caller shares one eagerly created instance; warning passes its tag and message straight to
 * Log.w.
 */
package app.util;

import android.util.Log;

/** The background-work log (one shared instance). */
public class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    public static WorkLogger getInstance() {
        return INSTANCE;
    }

    public void warning(String tag, String message) {
        Log.w(tag, message);
    }
}
