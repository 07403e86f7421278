package download;

import com.ralnevio.documentreader.api.ProcessingCallback;
import com.ralnevio.documentreader.api.ResultCallback;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.LockSupport;

import errors.ErrorInfo;

/** State of one database download: where it goes, whether only the description is wanted, and its thread. */
public final class CallbackHelper {
    public final Object rootPath;
    public final String externalPath;
    public final boolean cached;
    public Executor executor;
    private int lastProgress = -1;
    private long handedOn;

    public CallbackHelper(String rootPath, String externalPath, boolean cached) {
        this.rootPath = rootPath;
        this.externalPath = externalPath;
        this.cached = cached;
    }

    /** The database description as the server sends it (plain JSON). */
    public String decode(String description) {
        return description;
    }

    /**
     * Hands a download's progress on to callback when its percent changes (the log and the
     * database_progress events show the percent), and at the total. callback runs each on a pool of
     * five threads with five queued, so this waits till the pool has run it: the next goes out after
     * it, and the pool never refuses one.
     */
    public void reportProgress(int downloadedBytes, int totalBytes, ResultCallback callback) {
        DownloadProgress progress = new DownloadProgress(downloadedBytes, totalBytes);
        if (progress.getProgress() == lastProgress && downloadedBytes != totalBytes) {
            return;
        }
        lastProgress = progress.getProgress();
        callback.onPointUpdated(progress);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ((ProcessingCallback) callback).key;
        handedOn++;
        while (pool.getCompletedTaskCount() < handedOn) {
            LockSupport.parkNanos(100000L);
        }
    }

    public static void notifyResult(boolean success, String message, ErrorInfo error, ResultCallback callback) {
        callback.onResult(success, message, error);
    }
}
