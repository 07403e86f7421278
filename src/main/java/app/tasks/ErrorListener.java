package app.tasks;

/** Called with a task's failure. */
public interface ErrorListener {
    void onLocationError(Exception exception);
}
