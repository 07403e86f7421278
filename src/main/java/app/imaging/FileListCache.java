package app.imaging;

import java.io.File;

/** The process's open-file count check behind hardware bitmaps: its recount counter, time and last answer. */
public final class FileListCache {
    public static final FileListCache INSTANCE = new FileListCache();
    public static final File directory = new File("/proc/self/fd");
    public static int checkCount;
    public static long lastCheckTime;
    public static boolean hasRoom = true;
}
