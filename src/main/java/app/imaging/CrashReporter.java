/*
 * Logs an uncaught throwable, plus the stack frames of its cause, through AppLog. It then passes
 * the throwable to whatever default handler was installed when the reporter was constructed.
 */
package app.imaging;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {

    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReporter() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        AppLog.error(throwable.toString());
        // Only the cause's frames are logged here; the throwable's own stack trace is not.
        if(throwable.getCause() != null) {
            for (StackTraceElement el : throwable.getCause().getStackTrace()) {
                AppLog.error(el.toString());
            }
        }

        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
