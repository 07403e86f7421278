package tasks;

import java.util.logging.Logger;

/** The log of the HTTP task queues. */
public final class HttpLogger {
    public static final Logger logger = Logger.getLogger("okhttp3.internal.concurrent.TaskRunner");

    private HttpLogger() {
    }
}
