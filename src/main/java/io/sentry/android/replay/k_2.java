package io.sentry.android.replay;

import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.protocol.t_2;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

/**
 * The frames recorded for a replay, kept in its folder (replay_ID in the cache dir); n = the
 * frames, oldest first. The ongoing segment's values are kept in the folder's .ongoing_segment.
 */
public final class k_2 {
    public final SentryOptions options;
    public final t_2 replayId;
    public final List<l> n = Collections.synchronizedList(new ArrayList<>());

    public k_2(SentryOptions options, t_2 replayId) {
        this.options = options;
        this.replayId = replayId;
    }

    /** The replay's folder, or null when no cache dir is set. */
    public File b() {
        String cacheDirPath = options.getCacheDirPath();
        return cacheDirPath == null ? null : new File(cacheDirPath, "replay_" + replayId);
    }

    /** Stores a value of the ongoing segment; a null value removes it. */
    public synchronized void persistSegmentValues(String key, String value) {
        String cacheDirPath = options.getCacheDirPath();
        if (cacheDirPath == null) {
            return;
        }
        File dir = new File(cacheDirPath, "replay_" + replayId);
        File file = new File(dir, ".ongoing_segment");
        try {
            dir.mkdirs();
            Properties properties = new Properties();
            if (file.exists()) {
                try (Reader reader = new FileReader(file)) {
                    properties.load(reader);
                }
            }
            if (value == null) {
                properties.remove(key);
            } else {
                properties.setProperty(key, value);
            }
            try (Writer writer = new FileWriter(file)) {
                properties.store(writer, null);
            }
        } catch (IOException e) {
            options.getLogger().log(SentryLevel.ERROR, "Failed to persist replay segment values", e);
        }
    }
}
