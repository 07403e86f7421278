// WorkManager's constraint listener.
package trackers;

public interface Listener {
}
