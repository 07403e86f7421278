// WorkManager's constraint tracker: c its lock, d its listeners, d() stops tracking.
package tracking;

public class ConstraintTracker {
    public final Object c = new Object();
    public final java.util.LinkedHashSet d = new java.util.LinkedHashSet();

    public void d() {
    }
}
