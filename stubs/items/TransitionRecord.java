// Stand-in for RecyclerView's pooled layout info record (flags, pre- and post-layout info).
package items;

import progress.DownloadProgress;

public class TransitionRecord {
    public static final Pool POOL = new Pool();
    public int flags;
    public DownloadProgress preInfo;
    public DownloadProgress postInfo;

    public static TransitionRecord obtain() {
        return new TransitionRecord();
    }

    /** The record pool. */
    public static class Pool {
        public void release(TransitionRecord record) {
        }
    }
}
