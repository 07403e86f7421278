/*
 * Runs a stored property change: run hands the task to c_2.invoke, so the task must be a c_2.
 */
package io.sentry.android.replay.capture;

/** kind 5: runs a property change task. */
public final class b_2 implements Runnable {
    public final Object task;
    public final int kind;

    public b_2(Object task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((c_2) task).invoke();
    }
}
