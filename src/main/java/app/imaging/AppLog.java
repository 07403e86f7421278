/*
 * Static info, error and exception calls all go through one shared AppLog instance. It hands each
 * call to its delegate logger when one is set, and otherwise to the inherited LoggerBase
 * behaviour.
 */
package app.imaging;

public final class AppLog extends LoggerBase {

    public LoggerBase delegate;


    public static final AppLog INSTANCE;

    static {
        INSTANCE = new AppLog();
        // This turns off the Logcat output that LoggerBase guards with this flag for info and
        // exception messages.
        INSTANCE.enabled = false;
    }

    public static void info(String message) {
        INSTANCE.logInfo(message);
    }

    public static void logException(Exception e) {
        INSTANCE.logErrorException(e);
    }

    public static void error(String message) {
        INSTANCE.logError(message);
    }

    @Override
    public void logInfo(String message) {
        super.logInfo(message);
        // The field is read once into a local, so the null check and the call use the same
        // delegate even if another thread changes the field in between.
        LoggerBase delegate = this.delegate;
        if (delegate != null) {
            delegate.logInfo(message);
        } else {
            super.logInfo(message);
        }
    }


    @Override
    public void logErrorException(Exception e) {
        LoggerBase delegate = this.delegate;
        if (delegate != null) {
            delegate.logErrorException(e);
        } else {
            super.logErrorException(e);
        }
    }

    @Override
    public void logError(String message) {
        LoggerBase delegate = this.delegate;
        if (delegate != null) {
            delegate.logError(message);
        } else {
            super.logError(message);
        }
    }
}
