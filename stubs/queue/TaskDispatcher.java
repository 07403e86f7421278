// Stand-in for a bundled library's serial task queue (pending tasks, the running one).
package queue;

import java.util.ArrayList;

public class TaskDispatcher {
    public final ArrayList<Task> pendingTasks = new ArrayList<>();
    public Object currentTask;

    /** A queued task. */
    public static class Task {
        public Runnable action;
    }
}
