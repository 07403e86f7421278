// The UI kit's work scheduler: its queue and whether it is active.
package scheduling;

public class WorkScheduler {
    public static int mode;
    public final java.util.List items = new java.util.ArrayList();

    public boolean isActive() {
        return false;
    }

    public static void release(QueueItem item) {
    }
}
