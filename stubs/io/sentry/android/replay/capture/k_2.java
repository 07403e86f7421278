// Stand-in for the crash reporter's built replay segment under its obfuscated name (a: the event, b: the recording).
package io.sentry.android.replay.capture;

public class k_2 extends m_2 {
    public io.sentry.SentryReplayEvent a;
    public Object b;

    /** Sends the segment's event through the hub. */
    public static void a(k_2 segment, io.sentry.H_2 hub) {
    }
}
