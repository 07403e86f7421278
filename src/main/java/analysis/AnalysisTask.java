package analysis;

/** A background step on the frame detector that can be cancelled while it runs. */
public abstract class AnalysisTask implements Runnable {
    public volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
