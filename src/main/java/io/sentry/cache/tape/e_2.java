package io.sentry.cache.tape;

import java.io.IOException;

/** A queue of elements, oldest first. */
public abstract class e_2 {
    public abstract void add(Object element) throws IOException;

    public abstract int size();
}
