package processtext;

import android.content.pm.PackageManager;

/** The process-text channel (io.sentry.k1_2's kind 13, taken out of the merged class): i = the package manager, j = the method handler once one is set. */
public final class ProcessTextChannel {
    public final int h;
    public Object i;
    public Object j;

    public ProcessTextChannel(Z5.b_2 messenger, PackageManager packageManager) {
        this.h = 13;
        ProcessTextMethodHandler handler = new ProcessTextMethodHandler(29, this);
        this.i = packageManager;
        new h6.p_2(messenger, "flutter/processtext", h6.v_2.a, null).b(handler);
    }
}
