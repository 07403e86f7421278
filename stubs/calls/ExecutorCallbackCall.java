// Stand-in for the REST client's executor callback call (callbackExecutor: where callbacks run).
package calls;

import java.util.concurrent.Executor;

public class ExecutorCallbackCall {
    public Executor callbackExecutor;
}
