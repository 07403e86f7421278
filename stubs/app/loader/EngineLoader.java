// Stand-in for the UI engine's loader, under the name the code uses: startInitialization finds the
// app's folders on a background thread (initFuture gives them); load waits for that. It loads no
// native engine and no Dart code.
package app.loader;

import android.content.Context;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class EngineLoader {
    public Future<InitResult> initFuture;

    public void startInitialization(Context context) {
        Context appContext = context.getApplicationContext();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        initFuture = executor.submit(() -> new InitResult(appContext.getFilesDir().getPath(),
                appContext.getCodeCacheDir().getPath(), appContext.getDir("flutter", Context.MODE_PRIVATE).getPath()));
        executor.shutdown();
    }

    /** Waits until initialization is complete; args are the engine's command-line switches. */
    public void load(Context applicationContext, String[] args) {
        if (initFuture == null) {
            throw new IllegalStateException("ensureInitializationComplete must be called after startInitialization");
        }
        try {
            initFuture.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new RuntimeException(e);
        }
    }
}
