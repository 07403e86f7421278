package io.sentry.android.replay;

import java.io.File;

/** One recorded replay frame: a = the screenshot file, b = its timestamp, c = the screen. */
public final class l {
    public final File a;
    public final long b;
    public final String c;

    public l(File a, long b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
