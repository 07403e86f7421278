package io.sentry.cache.tape;

/** The queue used when nothing can be stored: it keeps nothing. */
public final class b_2 extends e_2 {
    @Override
    public void add(Object element) {
    }

    @Override
    public int size() {
        return 0;
    }
}
