package work;

import java.util.concurrent.Executor;

import app.util.AppUtils;
import app.util.Tracer;

/** The background-work manager: its configuration (the tracer) and task executor (the serial one). */
public abstract class WorkManagerImpl extends AppUtils {
    public Configuration configuration;
    public TaskExecutor taskExecutor;

    public static class Configuration {
        public Tracer tracer;
    }

    public static class TaskExecutor {
        public Executor serialExecutor;
    }
}
