package io.sentry.android.replay;

import io.sentry.SentryOptions;
import io.sentry.protocol.t_2;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The frames recorded for a replay, kept in its folder; n = the frames, oldest first. */
public final class k_2 {
    public final SentryOptions options;
    public final t_2 replayId;
    public final List<l> n = Collections.synchronizedList(new ArrayList<>());

    public k_2(SentryOptions options, t_2 replayId) {
        this.options = options;
        this.replayId = replayId;
    }
}
