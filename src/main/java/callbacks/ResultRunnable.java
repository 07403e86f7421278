package callbacks;

import com.ralnevio.documentreader.api.DocumentReaderCore;

/** Reports an action with the reader's current results to the callback (posted to the main thread). */
public final class ResultRunnable implements Runnable {
    public final ResultCallback callback;
    public final int action;

    public ResultRunnable(ResultCallback callback, int action) {
        this.callback = callback;
        this.action = action;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onResult(action, DocumentReaderCore.getInstance().results, null);
        }
    }
}
