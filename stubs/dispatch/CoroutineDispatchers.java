// Stand-in for the messaging SDK's dispatcher set (background: one dispatcher).
package dispatch;

import concurrency.TaskDispatcher;

public class CoroutineDispatchers {
    public TaskDispatcher background;
}
