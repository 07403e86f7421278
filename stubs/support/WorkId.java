// Stand-in for WorkManager's work generational id.
package support;

public class WorkId {
}
