package app.callbacks;

/** Run on the main thread once the engine has finished loading. */
public interface CompletionCallback extends Runnable {
}
