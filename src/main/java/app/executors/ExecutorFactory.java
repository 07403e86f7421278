package app.executors;

/** The module that provides a single-thread executor. */
public final class ExecutorFactory {
}
