package executors;

import android.content.Context;

import java.util.concurrent.Executor;

/** The executor that runs callbacks on the app's main thread. */
public final class ExecutorProvider {
    private ExecutorProvider() {
    }

    public static Executor getExecutor(Context context) {
        return context.getMainExecutor();
    }
}
