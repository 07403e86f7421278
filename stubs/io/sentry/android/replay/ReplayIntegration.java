// Stand-in for the crash reporter's replay integration (k: options, l_2: hub, f: report the resumed replay id).
package io.sentry.android.replay;

import io.sentry.SentryOptions;

public class ReplayIntegration {
    public Options k;
    public Hub l_2;
    /** The capture strategy (a capture.e_2) once recording started. */
    public Object t;

    public void f(String replayId) {
    }

    /** The options, with the scope observer that persists scope values. */
    public static class Options extends SentryOptions {
        public ScopeReader findPersistingScopeObserver() {
            return null;
        }
    }

    /** Reads a persisted scope value. */
    public interface ScopeReader {
        <T> T i(SentryOptions options, String fileName, Class<T> type);
    }

    /** Captures a replay event. */
    public interface Hub {
        void w(Object event, io.sentry.android.replay.capture.Hint hint);
    }
}
