package download;

import com.ralnevio.documentreader.api.ResultCallback;

import java.util.concurrent.Executor;

import errors.ErrorInfo;

/** State of one database download: where it goes, whether only the description is wanted, and its thread. */
public final class CallbackHelper {
    public final Object rootPath;
    public final String externalPath;
    public final boolean cached;
    public Executor executor;

    public CallbackHelper(String rootPath, String externalPath, boolean cached) {
        this.rootPath = rootPath;
        this.externalPath = externalPath;
        this.cached = cached;
    }

    /** The database description as the server sends it (plain JSON). */
    public String decode(String description) {
        return description;
    }

    public void reportProgress(int downloadedBytes, int totalBytes, ResultCallback callback) {
        callback.onPointUpdated(new DownloadProgress(downloadedBytes, totalBytes));
    }

    public static void notifyResult(boolean success, String message, ErrorInfo error, ResultCallback callback) {
        callback.onResult(success, message, error);
    }
}
