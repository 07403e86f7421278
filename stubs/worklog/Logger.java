// WorkManager's logger under obfuscated names (d() the shared logger, a() a debug line), forwarding to it.
package worklog;

public class Logger {
    public static Logger d() {
        return new Logger();
    }

    public void a(String tag, String message) {
        androidx.work.Logger.get().debug(tag, message);
    }
}
