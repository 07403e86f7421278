/*
 * Carries a completion result to a database progress listener; posting it to a handler or executor
 * makes the callback run on that thread.
 */
package runnables;

import app.bridge3.DatabaseProgressListener;
import errors.ErrorInfo;

/** Tells a database listener the outcome, on the thread that runs it. */
public final class CompletionRunnable implements Runnable {
    public final int mode;
    public final DatabaseProgressListener listener;
    public final ErrorInfo error;
    public final boolean success;

    public CompletionRunnable(int mode, DatabaseProgressListener listener, ErrorInfo error, boolean success) {
        this.mode = mode;
        this.listener = listener;
        this.error = error;
        this.success = success;
    }

    @Override
    public void run() {
        // With a null listener, run does nothing.
        if (listener != null) {
            listener.onCompleted(success, error);
        }
    }
}
