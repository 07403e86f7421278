// Stand-in for WorkManager's manager (nothing in the project runs it); extends the corner-treatment base app.util.AppUtils as the merged code has it.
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
