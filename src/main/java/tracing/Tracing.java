package tracing;

import java.util.concurrent.Executor;

import app.util.Tracer;

/** Runs a task on an executor under a trace label. */
public final class Tracing {
    private Tracing() {
    }

    public static void traced(Tracer tracer, String label, Executor executor, Runnable task) {
        executor.execute(task);
    }
}
