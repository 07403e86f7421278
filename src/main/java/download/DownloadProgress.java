package download;

/** Bytes downloaded so far and the total of a database download. */
public final class DownloadProgress {
    public final int downloadedBytes;
    public final int totalBytes;

    public DownloadProgress(int downloadedBytes, int totalBytes) {
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
    }

    /** Percent done, 0 while the total is unknown. */
    public int getProgress() {
        return totalBytes <= 0 ? 0 : (int) (downloadedBytes * 100L / totalBytes);
    }
}
