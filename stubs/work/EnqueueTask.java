// Stand-in for WorkManager's enqueue task (a continuation's work; nothing in the project runs it).
package work;

/** Enqueues a continuation's work (kind 0). */
public class EnqueueTask implements Runnable {
    public final int kind;
    public final WorkContinuationImpl continuation;

    public EnqueueTask(int kind, WorkContinuationImpl continuation) {
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override
    public void run() {
        continuation.enqueued = true;
    }
}
