package app.params;

import app.util.NamedThreadFactory;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ParamSerializer {
    private ParamSerializer() {
    }

    /** Work's default pool: 2 to 4 threads (one less than the cores), named for tasks or for work. */
    public static ExecutorService createExecutor(boolean forTasks) {
        int threads = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
        return Executors.newFixedThreadPool(threads, new NamedThreadFactory(forTasks));
    }
}
