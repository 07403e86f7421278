package app.drawable;

import app.tasks.Outcome;
import java.util.concurrent.ExecutionException;

public final class DrawableUtils {
    private DrawableUtils() {
    }

    /** Blocks until the task completes; returns its result or throws its exception wrapped. */
    public static Object awaitTask(Outcome task) throws ExecutionException, InterruptedException {
        task.await();
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }
}
