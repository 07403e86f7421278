package io.sentry.cache.tape;

import io.sentry.Y1;
import java.io.IOException;

/** A queue of objects kept in a queue file, turned to bytes by the converter. */
public final class d_2 extends e_2 {
    private final h_2 queueFile;
    private final Y1 converter;

    public d_2(h_2 queueFile, Y1 converter) {
        this.queueFile = queueFile;
        this.converter = converter;
    }

    @Override
    public void add(Object element) throws IOException {
        queueFile.add(converter.toBytes(element));
    }

    @Override
    public int size() {
        return queueFile.size();
    }
}
