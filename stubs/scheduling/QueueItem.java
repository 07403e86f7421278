// A queued work item of the UI kit's scheduler.
package scheduling;

public class QueueItem {
}
