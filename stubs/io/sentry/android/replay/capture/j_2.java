// Stand-in for the crash reporter's replay segment builder under its obfuscated name (a: build a segment).
package io.sentry.android.replay.capture;

public final class j_2 {
    public static Object a(Object hub, Object options, long duration, java.util.Date start, io.sentry.protocol.t_2 replayId,
            int segmentId, int height, int width, io.sentry.D1_2 replayType, io.sentry.android.replay.k_2 cache,
            int frameRate, int bitRate, String screenAtStart, java.util.List breadcrumbs, java.util.LinkedList events) {
        return null;
    }
}
