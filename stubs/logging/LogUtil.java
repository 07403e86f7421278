// An image compression plug-in's log.
package logging;

public class LogUtil {
    public static void log(String message) {
    }
}
