/*
 * Callbacks for the start, progress, messages, named events, errors and finish of a task.
 */
package net.ellazo.client;

public interface ProgressListener {
    void onError(String message);

    void onEvent(String name, String value);

    void onFinish();

    void onMessage(String message);

    void onProgress(int progress);

    void onStart();
}
