package function;

/** The work of a traced asynchronous call. */
public interface AsyncCallback {
    void run();
}
