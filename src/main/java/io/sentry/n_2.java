package io.sentry;

/** Tells which file names in a cache folder are its own. */
public interface n_2 {
    boolean b(String fileName);
}
