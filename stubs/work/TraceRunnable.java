// Stand-in for WorkManager's traced runnable (runs a task inside a trace section).
package work;

import java.util.concurrent.Executor;

import app.util.Tracer;
import function.AsyncCallback;

/** Starts a traced call (label) on its executor; stateHolder keeps the call's state. */
public final class TraceRunnable implements Runnable {
    public final Executor executor;
    public final Tracer tracer;
    public final String label;
    public final AsyncCallback callback;
    public final androidx.lifecycle.K_2 stateHolder;

    public TraceRunnable(Executor executor, Tracer tracer, String label, AsyncCallback callback, androidx.lifecycle.K_2 stateHolder) {
        this.executor = executor;
        this.tracer = tracer;
        this.label = label;
        this.callback = callback;
        this.stateHolder = stateHolder;
    }

    @Override
    public void run() {
        executor.execute(callback::run);
    }
}
