package app.progress;

/** A progress indicator's spec. */
public final class ResultPackage {
}
