package executors;

import java.util.concurrent.Executor;

/** An executor that runs its tasks one after another. */
public interface SerialExecutor extends Executor {
}
