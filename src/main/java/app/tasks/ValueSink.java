package app.tasks;

/** Takes a call's bytes or its error. */
public interface ValueSink {
    void replyWithBase64(Object bytes);

    void replyWithError(String error);
}
