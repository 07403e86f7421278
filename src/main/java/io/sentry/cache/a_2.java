package io.sentry.cache;

import io.sentry.SentryOptions;
import java.io.File;

/** Cache folders under the options' cache dir. */
public final class a_2 {
    private a_2() {
    }

    /** The named folder in the cache dir, made if missing; null when no cache dir is set. */
    public static File b(SentryOptions options, String name) {
        String cacheDirPath = options.getCacheDirPath();
        if (cacheDirPath == null) {
            return null;
        }
        File dir = new File(cacheDirPath, name);
        dir.mkdirs();
        return dir;
    }
}
