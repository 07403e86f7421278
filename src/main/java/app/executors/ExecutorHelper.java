package app.executors;

import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorHelper {
    private ExecutorHelper() {
    }

    /** Runs the task on the executor; a failure to submit or to run is logged, never thrown. */
    public static void submit(ScheduledExecutorService executor, SentryOptions options, String taskName, Runnable task) {
        try {
            executor.submit(() -> {
                try {
                    task.run();
                } catch (Throwable e) {
                    options.getLogger().log(SentryLevel.ERROR, "Failed to execute task " + taskName, e);
                }
            });
        } catch (Throwable e) {
            options.getLogger().log(SentryLevel.ERROR, "Failed to submit task " + taskName + " to executor", e);
        }
    }
}
