// Stand-in for RecyclerView's item layout info (a holder's bounds before or after layout).
package progress;

public class DownloadProgress {
}
