package app.imaging;

import android.util.Log;

import java.util.logging.Level;
import java.util.logging.Logger;

import text.PathBuilder;

/**
 * The reader's logger: Logcat (while enabled) and the java.util.logging target. Its other roles
 * (menu presenter, observer, face detector, key replies, word boundaries, failure holder) are in
 * LoggerBaseRoles; {@code mode} tells which one an instance plays and {@code target} holds the
 * object it works on.
 */
public class LoggerBase {
    /**
     * The type of target depends on mode and each method casts it, so calling a method meant for
     * another mode throws ClassCastException.
     */
    public Object target;
    public int mode;
    /**
     * Meaning depends on the role: Logcat echo for logging, re-entry guard for menus, one-shot
     * flag for key replies and failures, skip flag after detector release, fallback answer for
     * word boundaries.
     */
    public boolean enabled;

    public LoggerBase(int mode) {
        this.mode = mode;
    }

    public LoggerBase() {
        enabled = false;
    }

    public LoggerBase(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static String formatMessage(final String message) {
        // Index 0 is this method and 1 its direct caller, so 2 is the code that called the logging
        // method; adding a wrapper layer shifts the result.
        StackTraceElement elements[] = (new Exception()).getStackTrace();
        return "{" +elements[2].getMethodName()+ "} " + message;
    }

    public static String callerTag() {
        StackTraceElement elements[] = (new Exception()).getStackTrace();
        return  "[" + elements[2].getClassName() + "]";
    }

    public void logInfo(final String message) {
        if (enabled) {
            Log.d(callerTag(), formatMessage(message));
        }
        // The Logger, if any, always receives the record; enabled only controls the Logcat echo.
        log2(Level.INFO, callerTag(), formatMessage(message), null);
    }

    public void logErrorException(final Exception e) {
        if (enabled) {
            Log.d(callerTag(), formatMessage(""), e);
        }
        log2(Level.SEVERE, callerTag(), formatMessage(""), e);
    }

    public void logInfoException(final Exception e) {
        if (enabled) {
            Log.d(callerTag(), formatMessage(""), e);
        }
        log2(Level.INFO, callerTag(), formatMessage(""), e);
    }

    public void logError(final String message) {
        // Unlike the other logging methods, errors always go to Logcat regardless of enabled.
        Log.d(callerTag(), formatMessage(message));
        log2(Level.SEVERE, callerTag(), formatMessage(message), null);
    }

    public void log2(Level level, String tag, String msg, Exception e1) {
        Logger logger = ((Logger)target);
        if (logger != null) {
            // The tag is prefixed as "tag: msg".
            msg = PathBuilder.concat(tag, ": ", msg);
            if(e1 != null) {
                logger.log(level, msg, e1);
            } else {
                logger.log(level, msg);
            }
        }
    }
}
