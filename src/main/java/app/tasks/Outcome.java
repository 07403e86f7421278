/*
 * Holds a single completion, a result or an exception, with every read and write under one private
 * lock. complete is the only writer: the first call stores both values, wakes threads blocked in
 * await and takes a snapshot of the queued listeners, which then run after the lock is released.
 * Later complete calls return false and leave everything as it was.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * A task's outcome: completed once, with a result or an exception. Listeners added before
 * completion run when it completes; listeners added after run at once.
 */
public final class Outcome {
    private final Object lock = new Object();
    private boolean complete;
    private Object result;
    private Exception exception;
    private final List<ResultListener> listeners = new ArrayList<>();

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    /**
     * A stored failure is rethrown wrapped in IllegalStateException; before completion this
     * returns null rather than waiting.
     */
    public Object getResult() {
        synchronized (lock) {
            if (exception != null) {
                throw new IllegalStateException(exception);
            }
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public Outcome addOnCompleteListener(ResultListener listener) {
        synchronized (lock) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        // Runs on the caller's thread and outside the lock, so the listener may call back into
        // this outcome.
        listener.onResult(this);
        return this;
    }

    boolean complete(Object value, Exception error) {
        List<ResultListener> toNotify;
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = error;
            lock.notifyAll();
            toNotify = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (ResultListener listener : toNotify) {
            listener.onResult(this);
        }
        return true;
    }

    public void await() throws InterruptedException {
        synchronized (lock) {
            while (!complete) {
                lock.wait();
            }
        }
    }
}
