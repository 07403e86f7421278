// Stand-in for a bundled library's cancellable job.
package jobs;

public class CancellableJob {
    public void cancel(Object cause) {
    }
}
