// WorkManager's constraint controller holding its tracker.
package trackers;

public class TrackerHolder {
    public tracking.ConstraintTracker tracker;
}
