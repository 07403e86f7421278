// Stand-in for the crash reporter's event hint (f: the replay recording it carries).
package io.sentry.android.replay.capture;

public class Hint {
    public Object f;
}
