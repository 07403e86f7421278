package io.sentry.cache.tape;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A queue of byte arrays in a file that keeps at most maxElements, dropping the oldest. The file
 * holds the element count, then each element as its length and bytes.
 */
public final class h_2 {
    private final File file;
    private final RandomAccessFile raf;
    private final int maxElements;
    private final Deque<byte[]> elements = new ArrayDeque<>();

    /** Opens the file, giving a new one an empty queue. */
    public static RandomAccessFile b(File file) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, "rwd");
        if (raf.length() == 0) {
            raf.writeInt(0);
        }
        raf.seek(0);
        return raf;
    }

    public h_2(File file, RandomAccessFile raf, int maxElements) throws IOException {
        this.file = file;
        this.raf = raf;
        this.maxElements = maxElements;
        raf.seek(0);
        int count = raf.readInt();
        if (count < 0) {
            throw new IOException("Corrupt queue file " + file);
        }
        for (int i = 0; i < count; i++) {
            int length = raf.readInt();
            if (length < 0 || length > raf.length()) {
                throw new IOException("Corrupt queue file " + file);
            }
            byte[] element = new byte[length];
            raf.readFully(element);
            elements.add(element);
        }
    }

    public synchronized void add(byte[] element) throws IOException {
        elements.addLast(element);
        while (elements.size() > maxElements) {
            elements.removeFirst();
        }
        raf.setLength(0);
        raf.writeInt(elements.size());
        for (byte[] each : elements) {
            raf.writeInt(each.length);
            raf.write(each);
        }
    }

    public synchronized int size() {
        return elements.size();
    }
}
