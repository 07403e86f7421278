package app.platform;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * Static initializer runs once, when this class is first initialized.
 */
public abstract class PlatformProbe {
    public static final int BASE_VALUE = 0;
    /** The same value as BASE_VALUE, under the name the conversation store reads. */
    public static final int logLevel = BASE_VALUE;

    static {
        TimeZone.getTimeZone("UTC");
        new ArrayList();
        // Off Android the lookup throws; swallowing it keeps class loading from failing.
        try {
            Class.forName("android.os.Build");
        } catch (ClassNotFoundException unused) {
        }
    }
}
