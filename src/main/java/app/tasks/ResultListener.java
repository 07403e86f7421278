package app.tasks;

/** Called with a task's outcome once it completes. */
public interface ResultListener {
    void onResult(Outcome outcome);
}
