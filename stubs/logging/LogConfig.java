// Stand-in for the messaging SDK's log settings (priority: the log level).
package logging;

public final class LogConfig {
    public static int priority;
}
